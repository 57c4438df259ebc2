package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

public interface IMUserProfile {
    Context getContext();

    void getUserProfile(String s);

    void uploadImg(String s, String s1);
}
