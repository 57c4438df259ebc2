/*
 * Presenter between the fragment (IVPassword) and MPassword, with no logic of its own. Requests
 * from the view go straight to the model, and each model result goes straight to the matching view
 * callback with its arguments unchanged.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;

public class PPassword implements IPPassword
{
    private MPassword mPassword;
    private IVPassword ivPassword;
    private Context context;

    /**
     * The context is assigned before MPassword is built, because MPassword's constructor reads it
     * back through getContext.
     */
    public PPassword(IVPassword ivPassword) {
        this.ivPassword=ivPassword;
        context=ivPassword.getContext();
        mPassword=new MPassword(PPassword.this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void checkPassword(String id, String password) {
        mPassword.checkPassword(id,password);
    }

    @Override
    public void checkPasswordSuccess() {
        ivPassword.checkPasswordSuccess();
    }

    @Override
    public void checkPasswordFailed(String msg, int imageIconServer) {
        ivPassword.checkPasswordFailed(msg,imageIconServer);
    }

    @Override
    public void sendVerificationSMS(String id) {
        mPassword.sendVerificationSMS(id);
    }

    @Override
    public void sendVerificationSMSSuccess() {
        ivPassword.sendVerificationSMSSuccess();
    }

    @Override
    public void sendVerificationSMSFailed() {
        ivPassword.sendVerificationSMSFailed();
    }

    @Override
    public void userCheckError(String msg, int imageIconSever) {
        ivPassword.userCheckError(msg,imageIconSever);
    }

    @Override
    public void userExist(UserInfo userInfoResponse) {
        ivPassword.userExist(userInfoResponse);
    }

    @Override
    public void userNotExist() {
        ivPassword.userNotExist();
    }

    @Override
    public void checkUserMobile(String mobile) {
        mPassword.checkUserMobile(mobile);
    }
}
