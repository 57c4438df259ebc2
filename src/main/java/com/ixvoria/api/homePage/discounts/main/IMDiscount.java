/*
 * Model contract: starts the discount request and exposes the context used for preferences and
 * strings.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;

import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;

public interface IMDiscount {
    void getDiscounts(ParamsGetDiscount paramsGetDiscount);
    Context getContext();
}
