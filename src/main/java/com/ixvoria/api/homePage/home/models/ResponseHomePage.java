/*
 * Gson fills the home-page envelope; response is a list of ResponseParamsHome rows and is null
 * rather than empty when the key is missing.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of homePage; response is the list of home rows.
 */
public class ResponseHomePage implements Serializable {

    private final static long serialVersionUID = -2980810928741867283L;
    /**
     * Boxed; null when absent, so unboxing throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Rows come in the order of the JSON array.
     */
    @SerializedName("response")
    @Expose
    private List<ResponseParamsHome> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseParamsHome> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
