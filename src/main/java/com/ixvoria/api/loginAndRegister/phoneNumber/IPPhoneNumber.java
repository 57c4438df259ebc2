/*
 * Contract the presenter fulfils on both sides: requests coming from the view, such as
 * checkUserMobile and sendVerificationSMS, are passed to the network layer, and result callbacks
 * coming from the network layer, such as userExist, userNotExist, userRegisterProcessing,
 * userCheckError and the SMS outcomes, are passed to the view.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IPPhoneNumber {

    public Context getContext();

    void userCheckError(String message, int iconID);

    void userExist(UserInfo userInfo);

    void userNotExist(ResponseUserInfo responseUser, ResponseUserNotExist responseUserNotExist);

    void checkUserMobile(String mobileNumber);

    void userRegisterProcessing(String message);

    void sendVerificationSMS(String userId, boolean hasPassword);

    void sendVerificationSMSSuccess(boolean hasPassword);

    void sendVerificationSMSFailed(String message);

}
