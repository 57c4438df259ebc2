/*
 * Maps the order-detail reply of code, message, the list of order lines and an optional server
 * dialog, all filled by Gson through @Expose and read only through the getters.
 */
package com.ixvoria.api.orderLines.orderLinesApi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of apipakhshOrderDetail and kfpOrderDetail; response is the list of order
 * lines.
 */
public class ResponseOrdersDetails implements Serializable {

    private final static long serialVersionUID = 3202132824540083084L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null rather than empty when the key is missing, so callers that iterate it need a null
     * check.
     */
    @SerializedName("response")
    @Expose
    private List<CustOrderDetail> response;
    /**
     * Null when the reply sends no dialog.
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

    public List<CustOrderDetail> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
