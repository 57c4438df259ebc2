/*
 * Gson fills the validation envelope; response is one ResponseValid object that stays null when
 * the key is absent, so the verdict cannot be read without a null check.
 */
package com.ixvoria.api.homePage.basket.models.countValidator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of basketSetValidater; response says whether the quantity is valid.
 */
public class ResponseCountValidate implements Serializable {

    private final static long serialVersionUID = 4139834829236084768L;
    /**
     * Boxed and nullable; unboxing a missing code throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private ResponseValid response;
    /**
     * Null unless the reply includes a popUp object.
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

    public ResponseValid getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
