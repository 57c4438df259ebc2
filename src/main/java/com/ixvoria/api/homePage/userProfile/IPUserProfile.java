/*
 * Presenter contract. It accepts requests from the view (getUserProfile, uploadImg), and
 * MUserProfile calls the four result methods on it to report success or failure.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;

public interface IPUserProfile {
    Context getContext();

    void getUserProfile(String phoneNumber);

    void uploadImg(String phoneNumber, String image);

    void getUserProfileSuccess(ResponseUserInfo responseUserInfo);

    void getUserProfileFailed(String message);

    void uploadSuccess();

    void uploadFailed(String message);
}
