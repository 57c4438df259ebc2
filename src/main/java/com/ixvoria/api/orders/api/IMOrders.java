/*
 * Model contract: supplies a context and starts the order fetch.
 */
package com.ixvoria.api.orders.api;

import android.content.Context;

public interface IMOrders {
    Context getContext();

    void getOrders();


}
