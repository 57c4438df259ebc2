/*
 * Model-side contract that supplies a Context and starts loading an order's lines by id.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.content.Context;

public interface IMOrderLines {
    Context getContext();

    void getOrderLines(String orderId);
}
