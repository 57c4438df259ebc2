/*
 * Model-side operations of the registration flow: fetching cities, activity info and a random
 * text, submitting the user, and uploading a file.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;

import com.ixvoria.api.loginAndRegister.register.model.ParamsUserRegister;

import java.io.File;

public interface IMRegister {

    Context getContext();

    void loadingCities();

    void loadingInfo();

    void registerUser(ParamsUserRegister paramsUserRegister);

    void sendFile(File file, String media);

    void randomText();
}
