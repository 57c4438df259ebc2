package com.ixvoria.api.splashScreen.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of versionControl; response says whether to show the update dialog.
 */
public class ResponseVersion implements Serializable {

    private final static long serialVersionUID = -1814774531607978888L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private Version response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Version getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
