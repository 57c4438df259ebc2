/*
 * Keeps a row's text view and image view, each looked up once by id in the constructor.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderDeliveryTime extends RecyclerView.ViewHolder {
    public TextView textViewDeliveryTime;
    public ImageView imageView;


    public ViewHolderDeliveryTime(View itemView) {
        super(itemView);

        // Either field stays null if the inflated layout lacks its id.
        textViewDeliveryTime = itemView.findViewById(R.id.txt_delivery_time);
        imageView = itemView.findViewById(R.id.image);
    }
}
