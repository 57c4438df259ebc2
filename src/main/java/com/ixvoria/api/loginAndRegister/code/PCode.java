/*
 * Presenter for the code step, relaying calls both ways. Requests from the IVCode view go to an
 * MCode that this presenter creates itself. MCode's results come back through the IPCode callbacks
 * and pass unchanged to the view. It holds no state other than the two ends and the view's
 * Context.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public class PCode implements IPCode
{
    private MCode mCode;
    private IVCode ivCode;
    private Context context;

    /**
     * context is assigned before new MCode(this) because MCode's constructor calls getContext() on
     * this presenter. Swapping those lines would give MCode a null Context.
     */
    public PCode(IVCode ivCode) {
        this.ivCode=ivCode;
        context=ivCode.getContext();
        mCode=new MCode(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void checkCode(String customerId, String code) {
        mCode.checkCode(customerId,code);
    }

    /**
     * Each callback below forwards its arguments untouched. Any change to what the view receives
     * must be made here or in MCode.
     */
    @Override
    public void checkCodeSuccess() {
        ivCode.checkCodeSuccess();
    }

    @Override
    public void checkCodeFailed(String message) {
        ivCode.checkCodeFailed(message);
    }

    @Override
    public void checkUserMobile(String phoneNumber) {
        mCode.checkUserMobile(phoneNumber);
    }

    @Override
    public void userNotExist() {
        ivCode.userNotExist();
    }

    @Override
    public void userExist(UserInfo userInfo) {
        ivCode.userExist(userInfo);
    }

    @Override
    public void userCheckError(String message, int iconId) {
        ivCode.userCheckError(message,iconId);
    }

    @Override
    public void setUserPassword(UserInfo userInfo, String customerId, String newPassword, String oldPassword) {
        mCode.setUserPassword(userInfo,customerId,newPassword,oldPassword);
    }

    @Override
    public void setUserPasswordFailed(String message, int iconId) {
        ivCode.setUserPasswordFailed(message,iconId);
    }

    @Override
    public void setUserPasswordSuccess(UserInfo userInfo) {
        ivCode.setUserPasswordSuccess(userInfo);
    }

    @Override
    public void sendVerificationSMS(String customerId) {
        mCode.sendVerificationSMS(customerId);
    }

    @Override
    public void sendVerificationSMSSuccess() {
        ivCode.sendVerificationSMSSuccess();
    }

    @Override
    public void sendVerificationSMSFailed() {
        ivCode.sendVerificationSMSFailed();
    }
}
