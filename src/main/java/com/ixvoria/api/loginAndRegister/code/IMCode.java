package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

/**
 * Model side of the code screen; each call reports its result through the IPCode callbacks.
 */
public interface IMCode {
    Context getContext();

    void checkCode(String phoneNumber, String code);

    void checkUserMobile(String phoneNumber);

    /**
     * The phoneNumber argument is filled with the customer id as a string by the fragment.
     */
    void setUserPassword(UserInfo userInfo, String phoneNumber, String newPassword, String oldPassword);

    void sendVerificationSMS(String phoneNumber);
}
