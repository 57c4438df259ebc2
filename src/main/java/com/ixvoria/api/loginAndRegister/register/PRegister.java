/*
 * Sits between the registration screen and the network model, forwarding each request down to the
 * model and each result back up to the screen unchanged. It creates its own MRegister with itself
 * as the callback target, so each presenter is paired with one model. The model's Context is taken
 * from the screen through this class.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.register.model.ParamsUserRegister;
import com.ixvoria.api.loginAndRegister.register.model.ResponseCity;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.Info;
import com.ixvoria.api.loginAndRegister.register.model.randomTxt.ResponseRandomTxt;

import java.io.File;
import java.util.List;

public class PRegister implements IPRegister {

    private IVRegister ivRegister;
    /**
     * Created in the constructor with this presenter as its callback target. Its getContext
     * resolves through this presenter to the view.
     */
    private MRegister mRegister;

    public PRegister(IVRegister ivRegister) {
        this.ivRegister = ivRegister;
        mRegister = new MRegister(this);
    }

    @Override
    public Context getContext() {
        // Every layer gets its Context from the view, so it is only as long-lived as the screen.
        return ivRegister.getContext();
    }

    @Override
    public void loadingCities() {
        // Returns at once; the result arrives later through loadingCitiesSuccess or
        // loadingCitiesFailed.
        mRegister.loadingCities();
    }

    @Override
    public void loadingCitiesSuccess(List<ResponseCity> cityList) {
        ivRegister.loadingCitiesSuccess(cityList);
    }

    @Override
    public void loadingCitiesFailed(String message, int iconResId) {
        ivRegister.loadingCitiesFailed(message, iconResId);
    }

    @Override
    public void loadingInfo() {
        mRegister.loadingInfo();
    }

    @Override
    public void loadingInfoSuccess(Info info) {
        ivRegister.loadingInfoSuccess(info);
    }

    @Override
    public void loadingInfoFailed(String message, int iconResId) {
        ivRegister.loadingInfoFailed(message, iconResId);
    }

    @Override
    public void registerUser(ParamsUserRegister paramsUserRegister) {
        // Registration preferences are written by the model before registerUserSuccess reaches
        // this class.
        mRegister.registerUser(paramsUserRegister);
    }

    @Override
    public void registerUserSuccess(String message) {
        ivRegister.registerUserSuccess(message);
    }

    @Override
    public void registerUserFailed(String message, int iconResId) {
        ivRegister.registerUserFailed(message, iconResId);
    }

    @Override
    public void sendFile(File file, String media) {
        // media is passed back unchanged in sendFileSuccess, which lets the view tell uploads
        // apart.
        mRegister.sendFile(file, media);
    }

    @Override
    public void sendFileSuccess(String media, String path) {
        ivRegister.sendFileSuccess(media, path);
    }

    @Override
    public void sendFileFailed(String message, int iconResId) {
        ivRegister.sendFileFailed(message, iconResId);
    }

    @Override
    public void randomText() {
        mRegister.randomText();
    }

    @Override
    public void randomTextSuccess(ResponseRandomTxt randomTxt) {
        ivRegister.randomTextSuccess(randomTxt);
    }

    @Override
    public void randomTextFailed(String message, int iconResId) {
        ivRegister.randomTextFailed(message, iconResId);
    }
}
