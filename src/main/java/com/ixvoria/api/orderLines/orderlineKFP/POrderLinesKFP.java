/*
 * Sits between the activity and the model: it forwards load and download requests to
 * MOrderLinesKFP, relays their outcomes back to the view, and binds each list row from the model's
 * list.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.content.Context;

import com.ixvoria.api.R;
import com.ixvoria.api.orderLines.orderLinesApi.models.CustOrderDetail;
import com.ixvoria.api.others.PicassoClient;
import com.squareup.picasso.Callback;

public class POrderLinesKFP implements IPOrderLinesKFP {
    private IVOrderLinesKFP ivOrderLinesKFP;
    private MOrderLinesKFP mOrderLinesKFP;
    private Context context;

    public POrderLinesKFP(IVOrderLinesKFP ivOrderLinesKFP) {
        this.ivOrderLinesKFP = ivOrderLinesKFP;
        // The context is assigned before the model is created because MOrderLinesKFP's constructor
        // reads it back through getContext.
        context = ivOrderLinesKFP.getContext();
        mOrderLinesKFP = new MOrderLinesKFP(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrderLinesKFP(String id) {
        mOrderLinesKFP.getOrderLinesKFP(id);
    }

    @Override
    public void getOrderLinesKFPFailed(String message) {
        ivOrderLinesKFP.getOrderLinesKFPFailed(message);
    }

    @Override
    public void downloadFactor(int orderId) {
        mOrderLinesKFP.getPdfFactor(orderId);
    }

    @Override
    public void getOrderLinesSuccess(boolean isRegisterInVn) {
        ivOrderLinesKFP.getOrderLinesSuccess(isRegisterInVn);
    }

    public int getListSize() {
        return mOrderLinesKFP.getListSize();
    }

    public void onBindViewHolder(ViewHolderRecOrderLinesKFP holder, int position) {
        CustOrderDetail custOrderDetail = mOrderLinesKFP.getOrderAtPos(position);
        holder.view.setOnClickListener(view -> {

        });

        // Each value is shown after a fixed label exactly as the server sent it; a null field
        // shows as "null" through string concatenation.
        holder.textViewAmount.setText("مبلغ ناخالص : " + custOrderDetail.getAmount());
        holder.textViewAmountNut.setText("مبلغ خالص : " + custOrderDetail.getAmountNut());
        holder.textViewDiscount.setText("تخفیف : " + custOrderDetail.getDiscount());
        holder.textViewCustPrice.setText("قیمت واحد : " + custOrderDetail.getCustPrice());
        holder.textViewProductName.setText(custOrderDetail.getName());
        // resize(150, 0) scales the image to 150 pixels wide, and the zero height keeps its aspect
        // ratio; the placeholder drawable shows while the image loads.
        PicassoClient.getInstance(getContext()).load(custOrderDetail.getImage())
                .resize(150, 0)
                .placeholder(R.drawable.placeholder).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
