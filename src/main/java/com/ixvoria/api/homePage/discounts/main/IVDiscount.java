/*
 * View contract the presenter calls back: list refresh, error message, video playback and a
 * context.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;

public interface IVDiscount {
    void getDiscountsSuccess();
    void getDiscountsFailed(String msg, int type);
    void showVideoDialog(String url, String title);
    Context getContext();
}
