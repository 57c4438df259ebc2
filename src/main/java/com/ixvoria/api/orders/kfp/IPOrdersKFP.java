/*
 * Presenter contract: the model reports fetch success or failure through it.
 */
package com.ixvoria.api.orders.kfp;

import android.content.Context;

public interface IPOrdersKFP {

    void getOrdersKFP();
    void getOrdersKFPSuccess();
    void getOrderFailed(String msg);
    Context getContext();
}
