/*
 * Gson envelope for the category list call. It holds an outcome code and message, the list of
 * categories, and an optional PopUp for the server to show. It has only getters, and any key the
 * JSON omits stays null.
 */
package com.ixvoria.api.homePage.products.models.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of categoryList; response is the list of categories.
 */
public class ResponseCategory implements Serializable {

    private final static long serialVersionUID = 7815832425173351309L;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list is null when the key is absent, so check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<Category> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
