/*
 * View contract through which the presenter reports a load's success or failure message.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.content.Context;

public interface IVOrderLinesKFP {
    Context getContext();

    void getOrderLinesKFPFailed(String message);

    void getOrderLinesSuccess(boolean isRegisterInVn);
}
