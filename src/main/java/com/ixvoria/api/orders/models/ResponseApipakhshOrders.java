/*
 * Maps the orders reply envelope, pairing the order list with an optional PopUp in the same shape
 * as the order-detail reply, filled by Gson through @Expose.
 */
package com.ixvoria.api.orders.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of apipakhshOrders and kfpOrders; response is the list of orders.
 */
public class ResponseApipakhshOrders implements Serializable {

    private final static long serialVersionUID = -6871045807399060991L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null, not empty, when "response" is absent or JSON null.
     */
    @SerializedName("response")
    @Expose
    private List<Orders> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Orders> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
