/*
 * Holds the single image view of an inner banner item, looked up once by id when the holder is
 * built so binding can reuse it.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderOfferBannerInside extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolderOfferBannerInside(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_offer_banner_inside);
    }
}
