/*
 * Caches the text, image and card views of a brand-filter row, found once by id when the holder is
 * made, so binding on each reuse only writes to fields. An id absent from the inflated layout
 * leaves its field null.
 */
package com.ixvoria.api.homePage.products.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderFilterBrands extends RecyclerView.ViewHolder {

    public TextView textView;
    public ImageView imageView;
    public CardView cardView;

    public ViewHolderFilterBrands(View itemView) {
        super(itemView);


        textView = itemView.findViewById(R.id.txt_brand);
        imageView = itemView.findViewById(R.id.img_brand_tiny);
        cardView = itemView.findViewById(R.id.card_image);

    }
}
