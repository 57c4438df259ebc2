/*
 * Holds a row's left and right image views, each found once by its own id in the constructor so
 * both can be bound independently.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderTwoBanner extends RecyclerView.ViewHolder {
    public ImageView imageViewLeft, imageViewRight;

    public ViewHolderTwoBanner(View itemView) {
        super(itemView);

        imageViewLeft = itemView.findViewById(R.id.img_banner_left);
        imageViewRight = itemView.findViewById(R.id.img_banner_right);
    }
}
