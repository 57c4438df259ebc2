/*
 * Looks up a row's child views once, when the row is inflated, and keeps them in public fields.
 * POrders can then write to them on each bind without searching the layout again.
 */
package com.ixvoria.api.orders.api;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecOrders extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView textViewDate, textViewNumberOfRow, textViewDeliveryCost, textViewOrderNumber, textViewAmount, textViewOrderStatus;
    public RelativeLayout relativeLayout;
    public ProgressBar progressBar;
    public Button button;
    public View view;

    public ViewHolderRecOrders(@NonNull View itemView) {
        super(itemView);
        textViewOrderNumber = itemView.findViewById(R.id.txt_order_number);
        // textViewAmount and textViewNumberOfRow both look up txt_order_nomber_of_row, so they
        // refer to the same view; POrders writes the amount text into it.
        textViewAmount = itemView.findViewById(R.id.txt_order_nomber_of_row);
        textViewDeliveryCost = itemView.findViewById(R.id.txt_order_delivery_cost);
        textViewDate = itemView.findViewById(R.id.txt_order_date);
        cardView = itemView.findViewById(R.id.card);
        // The download button, whose visibility POrders sets per order.
        button = itemView.findViewById(R.id.btn_download);
        relativeLayout = itemView.findViewById(R.id.rel_prg);
        textViewNumberOfRow = itemView.findViewById(R.id.txt_order_nomber_of_row);
        textViewOrderStatus = itemView.findViewById(R.id.txt_order_status);
        // The horizontal bar that POrders fills from the order's status position.
        progressBar = itemView.findViewById(R.id.progress_horizontal);

        this.view = itemView;
    }
}
