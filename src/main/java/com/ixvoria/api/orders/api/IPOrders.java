/*
 * Presenter contract: starts the fetch and receives its success or failure.
 */
package com.ixvoria.api.orders.api;

import android.content.Context;

public interface IPOrders {
    Context getContext();

    void getOrders();

    void getOrderSuccess();

    void getOrderFailed(String error);

}
