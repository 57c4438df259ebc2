/*
 * Presenter contract: passes load requests to the model and relays success or failure, with a
 * message and icon id, to the view.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;

import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;

public interface IPDiscount {
    void getDiscounts(ParamsGetDiscount paramsGetDiscount);
    void getDiscountsSuccess();
    void getDiscountsFailed(String msg, int type);
    Context getContext();
}
