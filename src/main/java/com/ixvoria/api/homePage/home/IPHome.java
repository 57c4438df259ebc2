/*
 * Pairs each request with callbacks. getHome leads to getHomeSuccess or getHomeFailed, and
 * getBasketBadge leads to a success carrying an Integer or a failure carrying a message.
 * sendInfoToServer has no callback here.
 */
package com.ixvoria.api.homePage.home;

import android.content.Context;

import com.ixvoria.api.homePage.home.models.ParamsBadge;

public interface IPHome {
    void getHome(String appTypeId,String deviceId,String customerId);

    void getHomeSuccess();

    void getHomeFailed(String message);

    void getBasketBadge(ParamsBadge params);

    void getBasketBadgeSuccess(Integer result);

    void getBasketBadgeFailed(String message);

    void sendInfoToServer(String deviceId,String customerId,String deviceName,String appVersion,String date,String firebaseToken);


    Context getContext();


}
