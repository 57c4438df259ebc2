package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;

public interface IPUserProfile {
    Context getContext();

    void getUserProfile(String s);

    void uploadImg(String s, String s1);

    void getUserProfileSuccess(ResponseUserInfo responseUserInfo);

    void getUserProfileFailed(String s);

    void uploadSuccess();

    void uploadFailed(String s);
}
