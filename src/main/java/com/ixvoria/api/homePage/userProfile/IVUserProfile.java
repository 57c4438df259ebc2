/*
 * View contract implemented by FragmentUserProfile. It receives the outcome of the profile load
 * and of the image upload.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;

public interface IVUserProfile {
    Context getContext();

    void getUserProfileSuccess(ResponseUserInfo responseUserInfo);

    void getUserProfileFailed(String message);

    void uploadSuccess();

    void uploadFailed(String message);
}
