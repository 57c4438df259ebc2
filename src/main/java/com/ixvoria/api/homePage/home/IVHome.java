/*
 * Callbacks that the home view receives. FragmentHome implements them, and its inherited Fragment
 * methods satisfy getContext and getActivity.
 */
package com.ixvoria.api.homePage.home;

import android.app.Activity;
import android.content.Context;

public interface IVHome {
    void getHomeSuccess();

    void getHomeFailed(String message);

    void getBasketBadgeSuccess(Integer result);

    void getBasketBadgeFailed(String message);

    Context getContext();

    Activity getActivity();


}
