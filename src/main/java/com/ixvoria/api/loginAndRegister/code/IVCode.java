/*
 * Callbacks FragmentEnterCode implements to receive each result of the code, mobile-lookup,
 * password and SMS requests.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public interface IVCode {
    Context getContext();

    void checkCodeSuccess();

    void checkCodeFailed(String message);

    void setUserPasswordSuccess(UserInfo userInfo);

    void setUserPasswordFailed(String message, int iconId);

    void userCheckError(String message, int iconId);

    void userNotExist();

    void userExist(UserInfo userInfo);

    void sendVerificationSMSSuccess();

    void sendVerificationSMSFailed();

}
