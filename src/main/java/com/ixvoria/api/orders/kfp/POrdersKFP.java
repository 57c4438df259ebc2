/*
 * Sits between the list view and the model: it passes the fetch request down, relays results and
 * errors up, and binds each row from the model's order at that position. The model is created in
 * the constructor and takes its context from here, so the view must already have a context.
 */
package com.ixvoria.api.orders.kfp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvoria.api.orderLines.orderlineKFP.ActivityOrderLinesKFP;
import com.ixvoria.api.orders.models.Orders;

public class POrdersKFP implements IPOrdersKFP {
    private IVOrdersKFP ivOrdersKFP;
    private Context context;
    private MOrdersKFP mOrdersKFP;

    public POrdersKFP(IVOrdersKFP ivOrdersKFP) {
        this.ivOrdersKFP = ivOrdersKFP;
        this.context = ivOrdersKFP.getContext();
        mOrdersKFP = new MOrdersKFP(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrdersKFP() {
         mOrdersKFP.getOrdersKFP();
    }

    @Override
    public void getOrdersKFPSuccess() {
        ivOrdersKFP.getOrdersKFPSuccess();
    }

    @Override
    public void getOrderFailed(String msg) {
        ivOrdersKFP.getOrderFailed(msg);
    }

    public int getListSize() {
        return mOrdersKFP.getListSize();
    }

    public void onBindViewHolder(ViewHolderRecOrdersKFP holder,int p) {
        Orders orders = mOrdersKFP.getOrderAtPos(p);



        // Tapping the card opens the order lines screen with the order's id as the "id" extra; the
        // download button starts the PDF fetch for that same order.
        holder.cardView.setOnClickListener(o -> getContext().startActivity(new Intent(getContext() , ActivityOrderLinesKFP.class).putExtra("id",orders.getId())));

        //download factor on every row
        holder.button.setOnClickListener(view -> {
            mOrdersKFP.getPdfFactor(orders.getId());

        });
        //show download button only for orders registered in Vn
        if(orders.isRegisterInVn()) {
            holder.button.setVisibility(View.VISIBLE);
        }
        else
            holder.button.setVisibility(View.GONE);
        holder.textViewAmount.setText("مبلغ فاکتور : " + orders.getAmount());

        holder.textViewDeliveryCost.setText("هزینه ارسال : " + orders.getDeliveryCost());
        holder.textViewOrderStatus.setText("وضعیت سفارش : " + orders.getStatusTitle());

        // The bar's maximum is the number of statuses and its progress is the current status id;
        // for example, id 2 of 5 fills two fifths.
        holder.progressBar.setMax(orders.getAllStatus());
        holder.progressBar.setProgress(orders.getStatusId());

        // Shows the row position counting from one rather than the order id, so row 0 is labelled
        // 1.
        holder.textViewOrderNumber.setText("فاکتور شماره " + (p + 1));
        holder.textViewDate.setText(orders.getOrderDate());
    }
}
