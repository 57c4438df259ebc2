/*
 * Gson parses the discounts envelope; response is a list of Discount objects in JSON array order,
 * left null rather than empty when the key is missing, so iterate only after a null check.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of discounts; response is the list of discounts (tarh).
 */
public class ResponseGetDiscount implements Serializable {

    private final static long serialVersionUID = 5569749376399830531L;
    /**
     * Boxed code; unboxing a missing value throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<Discount> response;
    /**
     * Null unless the JSON has popUp.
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

    public List<Discount> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
