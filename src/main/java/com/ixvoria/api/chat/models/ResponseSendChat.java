/*
 * Envelope-only reply with no response field, so Gson drops any payload the server sends beside
 * code, message and popUp while parsing.
 */
package com.ixvoria.api.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of supportCreateMessage; only the envelope is read.
 */
public class ResponseSendChat implements Serializable {

    private final static long serialVersionUID = 4260310369683188567L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null unless the JSON carries a popUp object; check for null before reading it.
     */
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
