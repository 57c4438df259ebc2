/*
 * View contract: supplies a Context and receives the result of loading brands.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;

import androidx.annotation.DrawableRes;

public interface IVBrands {
    Context getContext();


    void getBrandsSuccess();

    void getBrandsFailed(String message, @DrawableRes int resId);

}
