/*
 * Presenter for the order-lines screen, sitting between ActivityOrderLines and MOrderLines. It
 * forwards load and download requests to the model and passes the model's result callbacks on to
 * the view. For the adapter, it reports the list size and fills each RecyclerView row from the
 * model's list.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.content.Context;
import android.view.View;

import com.ixvoria.api.R;
import com.ixvoria.api.orderLines.orderLinesApi.models.CustOrderDetail;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class POrderLines implements IPOrderLines {

    private MOrderLines mOrderLines;
    private Context context;
    private IVOrderLines ivOrderLines;

    public POrderLines(IVOrderLines ivOrderLines) {
        this.ivOrderLines = ivOrderLines;
        this.context = ivOrderLines.getContext();
        // The context is stored before the model is built because the MOrderLines constructor
        // calls getContext on this presenter; in the reverse order the model would capture null.
        mOrderLines = new MOrderLines(this);

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrderLines(String id) {
        mOrderLines.getOrderLines(id);
    }

    @Override
    public void getOrderLinesSuccess(boolean isRegInVn) {

        ivOrderLines.getOrderLinesSuccess(isRegInVn);
    }

    @Override
    public void getOrderLinesFailed(String msg) {
        ivOrderLines.getOrderLinesFailed(msg);
    }

    @Override
    public void downloadFactor(int orderId) {
        mOrderLines.getPdfFactor(orderId);
    }

    public int getListSize() {
        return mOrderLines.getListSize();
    }

    public void onBindViewHolder(ViewHolderRecOrderLines holder, int position) {
        CustOrderDetail orderDetails = mOrderLines.getOrderAtPos(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each value is shown as it comes from CustOrderDetail, after a fixed label prefix.
        holder.textViewAmount.setText("مبلغ ناخالص : " + orderDetails.getAmount());
        holder.textViewAmountNut.setText("مبلغ خالص : " + orderDetails.getAmountNut());
        holder.textViewDiscount.setText("تخفیف : " + orderDetails.getDiscount());
        holder.textViewCustPrice.setText("قیمت واحد : " + orderDetails.getCustPrice());
        holder.textViewProductName.setText(orderDetails.getName());
        // A width of 150 with a height of 0 makes Picasso scale the image to 150 pixels wide and
        // keep its aspect ratio; the placeholder shows until loading ends.
        Picasso.get()
                .load(orderDetails.getImage())
                .resize(150, 0)
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
