/*
 * View contract that supplies a Context and receives either the load success flag or a failure
 * message.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.content.Context;

public interface IVOrderLines {
    Context getContext();

    void getOrderLinesSuccess(boolean isRegInVn);

    void getOrderLinesFailed(String msg);
}
