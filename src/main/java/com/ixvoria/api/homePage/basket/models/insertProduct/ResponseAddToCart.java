/*
 * Gson parses the add-to-cart reply; response maps to one AddToCart object, left null if the key
 * is missing, so read the quantity and row count only after a null check.
 */
package com.ixvoria.api.homePage.basket.models.insertProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of addToCart; response holds the new quantity and the basket row count.
 */
public class ResponseAddToCart implements Serializable {

    private final static long serialVersionUID = -2092728071646187209L;
    /**
     * Boxed, so an absent code is null and unboxing it throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private AddToCart response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AddToCart getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
