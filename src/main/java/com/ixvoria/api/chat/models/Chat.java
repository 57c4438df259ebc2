/*
 * Gson fills both strings from JSON and leaves either one null when its key is missing; there are
 * only getters, so a message cannot be changed once parsed.
 */
package com.ixvoria.api.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One support chat message. senderType "customer" is the user's own bubble.
 */
public class Chat implements Serializable {

    private final static long serialVersionUID = 8479400907422733169L;
    @SerializedName("senderType")
    @Expose
    private String senderType;
    @SerializedName("text")
    @Expose
    private String text;

    public String getSenderType() {
        return senderType;
    }

    public String getText() {
        return text;
    }

}
