/*
 * Callbacks through which the screen receives the outcome of each registration request. It starts
 * no requests itself and supplies the Context that the lower layers use.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.register.model.ResponseCity;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.Info;
import com.ixvoria.api.loginAndRegister.register.model.randomTxt.ResponseRandomTxt;

import java.util.List;

public interface IVRegister {

    Context getContext();

    void loadingCitiesSuccess(List<ResponseCity> cityList);

    /**
     * iconResId is a drawable resource that tells a data error apart from a server connection
     * error.
     */
    void loadingCitiesFailed(String message, int iconResId);

    void loadingInfoSuccess(Info info);

    void loadingInfoFailed(String message, int iconResId);

    void registerUserSuccess(String message);

    void registerUserFailed(String message, int iconResId);

    /**
     * media is the type the upload was started with, so the screen can tell which file finished.
     */
    void sendFileSuccess(String media, String path);

    void sendFileFailed(String message, int iconResId);

    void randomTextSuccess(ResponseRandomTxt response);

    void randomTextFailed(String message, int iconResId);
}
