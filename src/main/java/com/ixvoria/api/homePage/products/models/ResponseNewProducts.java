/*
 * One envelope serves three replies; Gson fills response as a single NewProducts object, null when
 * absent, so read the product page and the basket row count only after a null check.
 */
package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of products, numberOfRowBasket and makeFavorite; response holds a page of
 * products and the basket row count.
 */
public class ResponseNewProducts implements Serializable {

    private final static long serialVersionUID = 5925504149314762843L;
    /**
     * Boxed; unboxing a missing code throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no response key.
     */
    @SerializedName("response")
    @Expose
    private NewProducts response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NewProducts getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
