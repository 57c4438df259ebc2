/*
 * Operations a code-screen model offers: checking a code, looking up a mobile number, setting a
 * password and resending the SMS.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IMCode {
    Context getContext();

    void checkCode(String customerId, String code);

    void checkUserMobile(String phoneNumber);

    void setUserPassword(UserInfo userInfo, String customerId, String newPassword, String oldPassword);

    void sendVerificationSMS(String customerId);
}
