/*
 * Holds the views of a home-list row with four action slots, each made of a container layout, an
 * icon and a name label. The constructor looks up all twelve views once from the inflated row.
 * Code that binds the row then reuses these references instead of searching the view tree each
 * time the holder is recycled.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderActions extends RecyclerView.ViewHolder {
    /**
     * Fields that share a number belong to the same slot, and their ids end in the matching digit.
     */
    public LinearLayout layoutAction1, layoutAction2, layoutAction3, layoutAction4;
    public ImageView imageViewAction1, imageViewAction2, imageViewAction3, imageViewAction4;
    public TextView textViewAction1, textViewAction2, textViewAction3, textViewAction4;

    public ViewHolderActions(View itemView) {
        super(itemView);

        layoutAction1 = itemView.findViewById(R.id.layout_action_1);
        layoutAction2 = itemView.findViewById(R.id.layout_action_2);
        layoutAction3 = itemView.findViewById(R.id.layout_action_3);
        layoutAction4 = itemView.findViewById(R.id.layout_action_4);

        imageViewAction1 = itemView.findViewById(R.id.img_action_1);
        imageViewAction2 = itemView.findViewById(R.id.img_action_2);
        imageViewAction3 = itemView.findViewById(R.id.img_action_3);
        imageViewAction4 = itemView.findViewById(R.id.img_action_4);

        textViewAction1 = itemView.findViewById(R.id.txt_action_name_1);
        textViewAction2 = itemView.findViewById(R.id.txt_action_name_2);
        textViewAction3 = itemView.findViewById(R.id.txt_action_name_3);
        textViewAction4 = itemView.findViewById(R.id.txt_action_name_4);
    }
}
