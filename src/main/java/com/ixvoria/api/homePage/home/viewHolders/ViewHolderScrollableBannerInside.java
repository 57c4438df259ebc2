/*
 * Holds the image view of one item of the nested banner list, found by id once in the constructor
 * and reused on rebind.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderScrollableBannerInside extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolderScrollableBannerInside(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_scroll_banner);
    }
}
