/*
 * Callbacks the view implements to receive lookup and SMS results from the presenter. getContext
 * supplies the context that the presenter and the network layer capture at construction and later
 * use for preferences, strings and dialogs.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IVPhoneNumber {

    Context getContext();

    void userCheckError(String message, int iconID);

    void userExist(UserInfo userInfo);

    void userNotExist(ResponseUserInfo responseUser, ResponseUserNotExist responseUserNotExist);

    void userRegisterProcessing(String message);

    void sendVerificationSMSSuccess(boolean hasPassword);

    void sendVerificationSMSFailed(String message);

}
