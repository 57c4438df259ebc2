/*
 * Callbacks the password screen implements to receive results. getContext supplies the Context
 * that the presenter and model capture and reuse.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IVPassword
{
    Context getContext();
    void checkPasswordSuccess();
    void checkPasswordFailed(String msg, int imageIconServer);
    void sendVerificationSMSSuccess();
    void sendVerificationSMSFailed();
    void userCheckError(String msg,int imageIconSever);
    void userExist(UserInfo userInfoResponse);
    void userNotExist();
}
