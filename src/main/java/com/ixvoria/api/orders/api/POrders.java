/*
 * Sits between the orders fragment and MOrders. It forwards the fetch to the model and its outcome
 * to the view, and it binds each list row from the model's orders. Constructing it constructs its
 * own MOrders, so each presenter owns one order list.
 */
package com.ixvoria.api.orders.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvoria.api.orderLines.orderLinesApi.ActivityOrderLines;
import com.ixvoria.api.orders.models.Orders;

public class POrders implements IPOrders {
    private Context context;
    private IVOrders ivOrders;
    private MOrders mOrders;

    public POrders(IVOrders ivOrders) {
        this.ivOrders = ivOrders;
        this.context = ivOrders.getContext();
        mOrders = new MOrders(this);
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrders() {
        mOrders.getOrders();
    }

    @Override
    public void getOrderSuccess() {
        ivOrders.getOrderSuccess();
    }

    @Override
    public void getOrderFailed(String error) {
        ivOrders.getOrderFailed(error);
    }


    public int getListSize() {
        return mOrders.getListSize();
    }

    /**
     * Listeners are set on every bind, so a recycled row's card and button always act on the order
     * now at that position.
     */
    public void onBindViewHolder(ViewHolderRecOrders viewHolder, int position) {
        final Orders orders = mOrders.getOrderAtPos(position);
        viewHolder.cardView.setOnClickListener(view -> {
            // Opens the order-lines screen, passing the order id as the "id" extra.
            getContext().startActivity(new Intent(getContext(), ActivityOrderLines.class).putExtra("id", orders.getId()));
        });
             viewHolder.button.setOnClickListener(view -> {
                 mOrders.getPdfFactor(orders.getId());
             });

        // The download button appears only when isRegisterInVn is true; otherwise it takes no
        // space in the row.
        if (orders.isRegisterInVn()) {
            viewHolder.button.setVisibility(View.VISIBLE);
        } else {
            viewHolder.button.setVisibility(View.GONE);
        }

        viewHolder.textViewAmount.setText("مبلغ فاکتور : " + orders.getAmount());
        viewHolder.textViewDeliveryCost.setText("هزینه ارسال : " + orders.getDeliveryCost());
        viewHolder.textViewOrderStatus.setText("وضعیت سفارش : " + orders.getStatusTitle());
        // The bar measures the status id against the total status count: with 5 statuses and
        // status 3, it is three-fifths full.
        viewHolder.progressBar.setMax(orders.getAllStatus());
        viewHolder.progressBar.setProgress(orders.getStatusId());
        // The label shows the row position plus one, not the order id, so the first row reads as
        // number 1.
        viewHolder.textViewOrderNumber.setText("فاکتور شماره " + (position + 1));
        viewHolder.textViewDate.setText(orders.getOrderDate());

    }

}
