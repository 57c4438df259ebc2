/*
 * Maps the upload reply envelope, whose response is plain text rather than an object, so Gson
 * expects a JSON string at that key.
 */
package com.ixvoria.api.loginAndRegister.register.model.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of uploadCustomerFile; response is the link of the stored file.
 */
public class ResponseUploadFile implements Serializable {

    private final static long serialVersionUID = 4096336522969234108L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An object or array under "response" makes Gson fail the whole parse.
     */
    @SerializedName("response")
    @Expose
    private String response;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

}
