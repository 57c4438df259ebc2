/*
 * Presenter contract for the code screen. Its requests mirror IMCode, and its result callbacks
 * mirror IVCode.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IPCode {
    Context getContext();

    void checkCode(String customerId, String code);

    void checkCodeSuccess();

    void checkCodeFailed(String message);

    void checkUserMobile(String phoneNumber);

    void userNotExist();

    /**
     * Receives the looked-up user, whose password flag decides the view's next step.
     */
    void userExist(UserInfo userInfo);

    /**
     * iconId is passed through with the message to the view's error dialog.
     */
    void userCheckError(String message, int iconId);

    void setUserPassword(UserInfo userInfo, String customerId, String newPassword, String oldPassword);

    void setUserPasswordFailed(String message, int iconId);

    void setUserPasswordSuccess(UserInfo userInfo);

    void sendVerificationSMS(String customerId);

    void sendVerificationSMSSuccess();

    void sendVerificationSMSFailed();
}
