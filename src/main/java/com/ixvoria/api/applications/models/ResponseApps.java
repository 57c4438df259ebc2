/*
 * Gson fills this envelope from JSON, matching each field to the key named in its SerializedName;
 * there are no setters, so callers only read code, message, the store list and the pop-up.
 */
package com.ixvoria.api.applications.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of applicationList (and of userVersion, whose body is ignored); response is
 * the list of stores.
 */
public class ResponseApps implements Serializable {

    private final static long serialVersionUID = 6615768291608506534L;
    /**
     * Boxed, so a reply without a code key leaves it null rather than 0, and unboxing it in a
     * comparison with an int throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<Apps> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Apps> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
