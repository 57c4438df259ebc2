/*
 * Row holder for the small sub-category tiles, holding the image and name views that
 * PsubCategoryProducts.onBindViewHolderCat fills and attaches a click to.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderCategoryTiny extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView imageView;
    public ViewHolderCategoryTiny(View v) {
        super(v);
        imageView = v.findViewById(R.id.img_cat_tiny);
        textView = v.findViewById(R.id.txt_cat);
    }
}
