/*
 * Holds the one image view of a nested list item, looked up by id once when the holder is
 * constructed.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecBrands extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolderRecBrands(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_brands);
    }
}
