/*
 * Presenter contract: the view calls it to load and download, and the model reports load outcomes
 * through it.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.content.Context;

public interface IPOrderLinesKFP {
    Context getContext();

    void getOrderLinesKFP(String id);

    void getOrderLinesKFPFailed(String message);

    void downloadFactor(int orderId);

    void getOrderLinesSuccess(boolean isRegisterInVn);
}
