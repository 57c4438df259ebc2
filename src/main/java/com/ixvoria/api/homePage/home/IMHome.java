/*
 * Declares the requests for home data: the home layout, the basket badge and device info. It also
 * exposes a Context that implementations can use.
 */
package com.ixvoria.api.homePage.home;

import android.content.Context;

import com.ixvoria.api.homePage.home.models.ParamsBadge;

public interface IMHome {
    void getHome(String appTypeId,String deviceId,String customerId);

    void getBasketBadge(ParamsBadge params);

    void sendInfoToServer(String deviceId,String customerId,String deviceName,String appVersion,String date,String firebaseToken);

    Context getContext();
}
