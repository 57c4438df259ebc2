/*
 * Presenter contract covering both directions. The view calls the request methods (checkPassword,
 * sendVerificationSMS, checkUserMobile), and the model calls back with result methods, each
 * matching a callback on IVPassword.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IPPassword
{
    Context getContext();
    void checkPassword(String id, String password);
    void checkPasswordSuccess();
    void checkPasswordFailed(String msg, int imageIconServer);
    void sendVerificationSMS(String id);
    void sendVerificationSMSSuccess();
    void sendVerificationSMSFailed();
    void userCheckError(String msg,int imageIconSever);
    void userExist(UserInfo userInfoResponse);
    void userNotExist();
    void checkUserMobile(String mobile);
}
