/*
 * Gson envelope for the code check. It has an outcome code, a message and an optional PopUp, and
 * nothing else. It has only getters, and missing keys stay null.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of checkVerificationCode; only the envelope is read.
 */
public class ResponseVerification implements Serializable {

    private final static long serialVersionUID = 8213200613427217172L;
    /**
     * MCode compares this with == 200, which unboxes the Integer.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
