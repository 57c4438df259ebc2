/*
 * Gson envelope for the customer check. It holds the outcome code, a message, the customer record
 * and an optional PopUp. It has only getters, and missing keys stay null.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of customerCheck; response is the customer. code 404 means not registered
 * and 415 a registration still pending.
 */
public class ResponseUserInfo implements Serializable {

    private final static long serialVersionUID = 3124943290469699593L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * MCode reads the customer record only when code is 200. For 404 and other codes it may be
     * null.
     */
    @SerializedName("response")
    @Expose
    private UserInfo response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
