/*
 * Keeps the one image view of a single-banner row, found by id in the constructor so binding never
 * searches the tree.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderSingleBanner extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolderSingleBanner(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_banner);
    }
}
