package com.ixvoria.api.userTearm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of userTerm (and supportPhone); response is the text to show.
 */
public class ResponseTearm implements Serializable {

    private final static long serialVersionUID = 8155274082421089999L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("response")
    @Expose
    private String response;

    public Integer getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

}
