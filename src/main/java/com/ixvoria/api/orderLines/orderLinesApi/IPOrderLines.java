/*
 * Presenter contract between view and model, covering load requests, the two result callbacks and
 * the invoice download by order id.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.content.Context;

public interface IPOrderLines {
    Context getContext();

    void getOrderLines(String id);

    void getOrderLinesSuccess(boolean isRegInVn);

    void getOrderLinesFailed(String msg);

    void downloadFactor(int orderId);
}
