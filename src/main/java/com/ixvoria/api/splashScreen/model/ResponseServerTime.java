package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of timeMiliSecond; response is the server time in epoch milliseconds.
 */
public class ResponseServerTime implements Serializable {

    private final static long serialVersionUID = -1731013931334152976L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("response")
    @Expose
    private Long response;

    public Integer getCode() {
        return code;
    }

    public Long getResponse() {
        return response;
    }

}
