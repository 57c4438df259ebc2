/*
 * Presenter contract: forwards load requests to the model and relays its success or failure to the
 * view.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;

import androidx.annotation.DrawableRes;

public interface IPBrands {

    Context getContext();

    void getBrands(String appType, String userId);

    void getBrandsSuccess();

    void getBrandsFailed(String message, @DrawableRes int resId);

}
