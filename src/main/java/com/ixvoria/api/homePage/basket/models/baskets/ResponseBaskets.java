/*
 * Gson parses the basket reply into this envelope; unlike the list replies, response is one
 * ProductBaskets object, so a JSON array under that key would fail to parse.
 */
package com.ixvoria.api.homePage.basket.models.baskets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of basket; response holds the basket rows and totals.
 */
public class ResponseBaskets implements Serializable {

    private final static long serialVersionUID = 7007337328900199801L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null by Gson when the key is missing or holds JSON null.
     */
    @SerializedName("response")
    @Expose
    private ProductBaskets response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProductBaskets getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
