/*
 * Gson fills code, message, the message list and the pop-up from the JSON envelope; a missing
 * response key leaves the list null rather than empty, so check for null before iterating.
 */
package com.ixvoria.api.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvoria.api.others.PopUp;

import java.io.Serializable;
import java.util.List;

/**
 * Response of supportShowChat; response is the thread, oldest first.
 */
public class ResponseChat implements Serializable {

    private final static long serialVersionUID = 4855989620268606892L;
    /**
     * Boxed, so it is null when the key is absent and unboxing it throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<Chat> response;
    @SerializedName("popUp")
    @Expose
    private PopUp popUp;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Chat> getResponse() {
        return response;
    }

    public PopUp getPopUp() {
        return popUp;
    }

}
