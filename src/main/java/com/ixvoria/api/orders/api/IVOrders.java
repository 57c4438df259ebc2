/*
 * View contract: supplies a context and receives the fetch outcome callbacks.
 */
package com.ixvoria.api.orders.api;

import android.content.Context;

public interface IVOrders {
    Context getContext();

    void getOrderSuccess();

    void getOrderFailed(String error);

}
