/*
 * Holds the views of one order-line row, looked up once when the row is created. POrderLines then
 * sets text and images on them at bind time without repeated findViewById calls.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecOrderLines extends RecyclerView.ViewHolder {

    public TextView textViewProductName, textViewCustPrice, textViewDiscount, textViewAmount, textViewAmountNut;
    public ImageView imageView;
    public View view;

    public ViewHolderRecOrderLines(View itemView) {
        super(itemView);

        textViewProductName = itemView.findViewById(R.id.txt_prd_name);
        textViewAmount = itemView.findViewById(R.id.txt_order_amount);
        textViewCustPrice = itemView.findViewById(R.id.txt_order_custPrice);
        textViewAmountNut = itemView.findViewById(R.id.txt_order_amountNut);
        textViewDiscount = itemView.findViewById(R.id.txt_order_discount);

        imageView = itemView.findViewById(R.id.img_product);

        // The row's root view is kept so the presenter can attach a click listener to the whole
        // row.
        this.view = itemView;
    }
}
