/*
 * Model contract: start the order fetch and supply a context.
 */
package com.ixvoria.api.orders.kfp;

import android.content.Context;

public interface IMOrdersKFP {

    void getOrdersKFP();
    Context getContext();


}
