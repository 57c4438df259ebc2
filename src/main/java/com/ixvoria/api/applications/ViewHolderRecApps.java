/*
 * Holds the card and image views of one inflated row_applications layout, looked up once so that
 * PApps can set them directly when binding.
 */
package com.ixvoria.api.applications;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecApps extends RecyclerView.ViewHolder {

    public CardView cardView;
    public ImageView imageView;

    public ViewHolderRecApps(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_app);
        imageView = itemView.findViewById(R.id.img_app);
    }
}
