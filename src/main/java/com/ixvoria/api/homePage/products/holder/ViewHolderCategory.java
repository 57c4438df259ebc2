/*
 * Holds the one ImageView of a category row, found by id once when the holder is created so each
 * later bind can use it directly.
 */
package com.ixvoria.api.homePage.products.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderCategory extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ViewHolderCategory(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_brands);
    }
}
