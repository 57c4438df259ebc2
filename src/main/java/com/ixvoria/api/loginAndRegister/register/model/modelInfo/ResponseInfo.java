package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of customerActivity (response holds the spinner lists) and of
 * CustomersRegisterRequest (only the envelope is read).
 */
public class ResponseInfo implements Serializable {

    private final static long serialVersionUID = 4501110513364637661L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no response key or it is null. Read code and message before using
     * it.
     */
    @SerializedName("response")
    @Expose
    private Info response;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Info getResponse() {
        return response;
    }

}
