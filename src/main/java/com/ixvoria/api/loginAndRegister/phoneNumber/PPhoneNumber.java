/*
 * Presenter that sits between the view and the network layer and holds no logic of its own.
 * Requests from the view are forwarded to MPhoneNumber, and every result from MPhoneNumber is
 * relayed to IVPhoneNumber with unchanged arguments. Each request therefore leads, through
 * MPhoneNumber's callbacks, back to one view method on the same object that created this
 * presenter.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public class PPhoneNumber implements IPPhoneNumber {

    /**
     * Taken from the view once in the constructor and handed to MPhoneNumber through getContext.
     */
    private Context context;
    private IVPhoneNumber ivPhoneNumber;
    private MPhoneNumber mPhoneNumber;

    public PPhoneNumber(IVPhoneNumber ivPhoneNumber) {
        this.ivPhoneNumber = ivPhoneNumber;
        this.context = ivPhoneNumber.getContext();
        // Must come after context is set, because the MPhoneNumber constructor immediately calls
        // this.getContext().
        mPhoneNumber = new MPhoneNumber(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void userCheckError(String message, int iconID) {
        ivPhoneNumber.userCheckError(message, iconID);
    }

    @Override
    public void userExist(UserInfo userInfo) {
        ivPhoneNumber.userExist(userInfo);
    }

    @Override
    public void userNotExist(ResponseUserInfo responseUser, ResponseUserNotExist responseUserNotExist) {
        ivPhoneNumber.userNotExist(responseUser, responseUserNotExist);
    }

    @Override
    public void checkUserMobile(String mobileNumber) {
        mPhoneNumber.checkUserMobile(mobileNumber);
    }

    @Override
    public void userRegisterProcessing(String message) {
        ivPhoneNumber.userRegisterProcessing(message);
    }

    @Override
    public void sendVerificationSMS(String userId, boolean hasPassword) {
        // hasPassword travels through here unchanged and comes back in sendVerificationSMSSuccess.
        mPhoneNumber.sendVerificationSMS(userId, hasPassword);
    }

    @Override
    public void sendVerificationSMSSuccess(boolean hasPassword) {
        ivPhoneNumber.sendVerificationSMSSuccess(hasPassword);
    }

    @Override
    public void sendVerificationSMSFailed(String message) {
        ivPhoneNumber.sendVerificationSMSFailed(message);
    }
}
