/*
 * Gson maps the brand-list envelope onto these four fields; response is null, not an empty list,
 * when the key is absent, and there are no setters.
 */
package com.ixvoria.api.homePage.brands.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of brandList; response is the list of brands.
 */
public class ResponseBrands implements Serializable {

    private final static long serialVersionUID = -8630872886185293816L;
    /**
     * Boxed code: null when missing, and unboxing null throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Element order follows the JSON array.
     */
    @SerializedName("response")
    @Expose
    private List<Brand> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Brand> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
