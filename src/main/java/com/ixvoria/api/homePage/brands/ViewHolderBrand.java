/*
 * Holds the single image view of a brand cell, looked up once when the holder is created so that
 * binding does not search the layout again.
 */
package com.ixvoria.api.homePage.brands;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderBrand extends RecyclerView.ViewHolder {

    public View v;
    public ImageView imageView;

    public ViewHolderBrand(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_brands);
    }
}
