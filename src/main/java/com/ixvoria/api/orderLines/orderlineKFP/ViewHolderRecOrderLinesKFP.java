/*
 * Caches the views of one order-line row so the presenter can fill them on each bind without
 * repeated lookups; view keeps the whole row for its click listener.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecOrderLinesKFP extends RecyclerView.ViewHolder {
    public TextView textViewProductName;
    public TextView textViewAmount;
    public TextView textViewCustPrice;
    public TextView textViewAmountNut;
    public TextView textViewDiscount;
    public ImageView imageView;
    public View view;

    public ViewHolderRecOrderLinesKFP(View itemView) {
        super(itemView);
        // These ids must exist in row_order_lines, the layout the adapter inflates; a missing one
        // leaves its field null, and the first setText on it throws.
        textViewProductName = itemView.findViewById(R.id.txt_prd_name);
        textViewAmount = itemView.findViewById(R.id.txt_order_amount);
        textViewCustPrice = itemView.findViewById(R.id.txt_order_custPrice);
        textViewAmountNut = itemView.findViewById(R.id.txt_order_amountNut);
        textViewDiscount = itemView.findViewById(R.id.txt_order_discount);
        imageView = itemView.findViewById(R.id.img_product);
        view = itemView;
    }
}
