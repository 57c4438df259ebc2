/*
 * Model side of the brands screen: exposes a Context and starts the brands request.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;

public interface IMBrands {

    Context getContext();

    void getBrands(String appType, String userID);

}
