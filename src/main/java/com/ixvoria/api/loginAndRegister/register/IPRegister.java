/*
 * Presenter contract that pairs each registration request with a Success and a Failed callback.
 * The view side calls the request methods, and the model calls the callbacks once the server
 * replies.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.register.model.ParamsUserRegister;
import com.ixvoria.api.loginAndRegister.register.model.ResponseCity;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.Info;
import com.ixvoria.api.loginAndRegister.register.model.randomTxt.ResponseRandomTxt;

import java.io.File;
import java.util.List;

public interface IPRegister {

    Context getContext();

    /**
     * Each request returns at once; its outcome arrives later through the matching Success or
     * Failed method.
     */
    void loadingCities();
    void loadingCitiesSuccess(List<ResponseCity> cityList);
    /**
     * Each Failed callback carries a message for the user and a drawable resource id for an icon.
     */
    void loadingCitiesFailed(String message, int iconResId);

    void loadingInfo();
    void loadingInfoSuccess(Info info);
    void loadingInfoFailed(String message, int iconResId);

    void registerUser(ParamsUserRegister paramsUserRegister);
    void registerUserSuccess(String message);
    void registerUserFailed(String message, int iconResId);

    void sendFile(File file, String media);
    void sendFileSuccess(String media, String path);
    void sendFileFailed(String message, int iconResId);

    void randomText();
    void randomTextSuccess(ResponseRandomTxt randomTxt);
    void randomTextFailed(String message, int iconResId);
}
