/*
 * Holds the views of a row with three action slots, each made of a container layout, an icon and a
 * name label, all looked up once in the constructor. It uses the same ids as the first three slots
 * of the four-slot holder, so one layout naming scheme serves both.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderThreeActions extends RecyclerView.ViewHolder {
    public LinearLayout layoutAction1, layoutAction2, layoutAction3;
    public ImageView imageViewAction1, imageViewAction2, imageViewAction3;
    /**
     * Fields with the same digit form one slot.
     */
    public TextView textViewAction1, textViewAction2, textViewAction3;

    public ViewHolderThreeActions(View itemView) {
        super(itemView);

        layoutAction1 = itemView.findViewById(R.id.layout_action_1);
        layoutAction2 = itemView.findViewById(R.id.layout_action_2);
        layoutAction3 = itemView.findViewById(R.id.layout_action_3);

        imageViewAction1 = itemView.findViewById(R.id.img_action_1);
        imageViewAction2 = itemView.findViewById(R.id.img_action_2);
        imageViewAction3 = itemView.findViewById(R.id.img_action_3);

        textViewAction1 = itemView.findViewById(R.id.txt_action_name_1);
        textViewAction2 = itemView.findViewById(R.id.txt_action_name_2);
        textViewAction3 = itemView.findViewById(R.id.txt_action_name_3);
    }
}
