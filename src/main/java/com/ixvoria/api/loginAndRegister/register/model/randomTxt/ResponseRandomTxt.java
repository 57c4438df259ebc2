/*
 * Wraps the reply envelope of code, message and one sentence object, which Gson fills through the
 * @Expose fields and callers read through the getters.
 */
package com.ixvoria.api.loginAndRegister.register.model.randomTxt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of randomText; message is the instruction text shown above the sentence.
 */
public class ResponseRandomTxt implements Serializable {

    private final static long serialVersionUID = 6343367734307902357L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, so check it before reading getResponse().getId().
     */
    @SerializedName("response")
    @Expose
    private RandomTxt response;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RandomTxt getResponse() {
        return response;
    }

}
