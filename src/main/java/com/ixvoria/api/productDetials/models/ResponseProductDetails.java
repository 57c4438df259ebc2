package com.ixvoria.api.productDetials.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;

/**
 * Response of productDetail; response is the product.
 */
public class ResponseProductDetails implements Serializable {

    private final static long serialVersionUID = 2525374083805826966L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private ProductDetails response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProductDetails getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
