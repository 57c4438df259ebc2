/*
 * Holds the views of one order row, looked up once when the holder is created so that each later
 * bind avoids searching the layout again.
 */
package com.ixvoria.api.orders.kfp;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecOrdersKFP extends RecyclerView.ViewHolder {
    public View view;
    public TextView textViewOrderNumber;
    public TextView textViewAmount;
    public TextView textViewDeliveryCost;
    public TextView textViewOrderStatus;
    public TextView textViewDate;
    public CardView cardView;
    public Button button;
    public RelativeLayout relativeLayout;
    public TextView textViewNumberOfRow;
    public ProgressBar progressBar;

    /**
     * Every field is public so the presenter can write to it directly while binding; view keeps
     * the row's root.
     */
    public ViewHolderRecOrdersKFP(View view) {
        super(view);
        textViewOrderNumber = view.findViewById(R.id.txt_order_number);
        textViewAmount = view.findViewById(R.id.txt_order_nomber_of_row);
        textViewDeliveryCost = view.findViewById(R.id.txt_order_delivery_cost);
        textViewDate = view.findViewById(R.id.txt_order_date);
        cardView = view.findViewById(R.id.card);
        button = view.findViewById(R.id.btn_download);
        relativeLayout = view.findViewById(R.id.rel_prg);
        textViewNumberOfRow = view.findViewById(R.id.txt_order_nomber_of_row);
        textViewOrderStatus = view.findViewById(R.id.txt_order_status);
        // The horizontal bar shows how far the order has progressed, and the presenter sets its
        // maximum and value for each row.
        progressBar = view.findViewById(R.id.progress_horizontal);
        this.view = view;
    }
}
