/*
 * Holds the brand image of one strip row, looked up once. The presenter loads the logo into it and
 * attaches the filter click.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderDiscountBrands extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public View v;

    public ViewHolderDiscountBrands(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_brands);

    }


}
