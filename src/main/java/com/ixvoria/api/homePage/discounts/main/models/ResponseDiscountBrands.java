/*
 * Gson maps the discounted-brands envelope onto code, message, a list of chips and the pop-up; the
 * list keeps the JSON array order, wherever the server places the brandId -1 chip.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of discountedBrands; response is the list of brand chips.
 */
public class ResponseDiscountBrands implements Serializable {

    private final static long serialVersionUID = 2013869973068673609L;
    /**
     * Boxed; null when absent, and unboxing null throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<DiscountBrands> response;
    /**
     * Null unless a popUp object is sent.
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

    public List<DiscountBrands> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
