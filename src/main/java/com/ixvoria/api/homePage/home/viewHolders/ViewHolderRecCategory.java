/*
 * Keeps the image view of an inner list item, resolved by id a single time in the constructor for
 * reuse across binds.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecCategory extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolderRecCategory(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_category);
    }
}
