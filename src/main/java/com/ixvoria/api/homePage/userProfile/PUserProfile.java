/*
 * Presenter for the user profile screen: it passes profile fetches and image uploads to
 * MUserProfile and relays each success or failure callback unchanged to the view. It holds no
 * state besides the Context, the view and the model.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;

public class PUserProfile implements IPUserProfile {

    private Context context;
    private IVUserProfile ivUserProfile;
    private MUserProfile mUserProfile;

    public PUserProfile(IVUserProfile ivUserProfile) {
        // The Context is read from the view once, at construction, so the view must be able to
        // supply it by then; getContext later returns this stored value.
        this.context = ivUserProfile.getContext();
        this.ivUserProfile = ivUserProfile;
        // The model receives this presenter, so its results come back through the success and
        // failed methods below.
        mUserProfile = new MUserProfile(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getUserProfile(String phoneNumber) {
        mUserProfile.getUserProfile(phoneNumber);
    }

    @Override
    public void getUserProfileSuccess(ResponseUserInfo userInfo) {
        ivUserProfile.getUserProfileSuccess(userInfo);
    }

    @Override
    public void getUserProfileFailed(String error) {
        ivUserProfile.getUserProfileFailed(error);
    }

    @Override
    public void uploadImg(String phoneNumber, String image) {
        mUserProfile.uploadImg(phoneNumber, image);
    }

    @Override
    public void uploadSuccess() {
        ivUserProfile.uploadSuccess();
    }

    @Override
    public void uploadFailed(String error) {
        ivUserProfile.uploadFailed(error);
    }
}
