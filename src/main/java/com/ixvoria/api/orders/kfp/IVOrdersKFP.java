/*
 * View contract that receives the fetch results and error messages.
 */
package com.ixvoria.api.orders.kfp;

import android.content.Context;

public interface IVOrdersKFP {


    Context getContext();
    void getOrdersKFPSuccess();
    void getOrderFailed(String msg);


}
