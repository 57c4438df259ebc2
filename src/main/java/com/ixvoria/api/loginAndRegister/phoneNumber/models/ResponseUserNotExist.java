/*
 * Gson envelope for the not-registered message. The payload is a string, and there is no message
 * field, unlike the other envelopes. It has only getters, and keys absent from the JSON stay null.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of notExistCustomerMessage; response is the support phone number.
 */
public class ResponseUserNotExist implements Serializable {

    private final static long serialVersionUID = 5263712866795986824L;
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * This is a plain string, not an object, so Gson expects a JSON string under this key.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
