package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of uiSetting; response is the UI settings. The app does not read code.
 */
public class ResponseUiSetting implements Serializable {

    private final static long serialVersionUID = -6638327646706392298L;
    @SerializedName("response")
    @Expose
    private UISetting response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public UISetting getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
