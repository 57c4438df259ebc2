package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;

public interface IVUserProfile {
    Context getContext();

    void getUserProfileSuccess(ResponseUserInfo responseUserInfo);

    void getUserProfileFailed(String s);

    void uploadSuccess();

    void uploadFailed(String s);
}
