/*
 * Model contract: supplies a context and loads an order's lines by id.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.content.Context;

public interface IMOrderLinesKFP {
    Context getContext();

    void getOrderLinesKFP(String id);
}
