/*
 * Gson envelope for the sort-order list call. It holds an outcome code and message, the Sorts
 * entries, and an optional PopUp. It has only getters, and keys absent from the JSON leave their
 * fields null.
 */
package com.ixvoria.api.homePage.sort.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of sortOrderList; response is the list of sort orders.
 */
public class ResponseSortOrder implements Serializable {

    private final static long serialVersionUID = 4727717775471322511L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list is null when the key is missing, so check it before iterating or marking an entry
     * as selected.
     */
    @SerializedName("response")
    @Expose
    private List<Sorts> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Sorts> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
