package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One action tile of a home row. action is the code of what a tap opens; for code 4,
 * description is the URL opened in the in-app browser.
 */
public class Actions implements Serializable {

    private final static long serialVersionUID = 5567277691092592073L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed: check for null or use equals before comparing with 4, because unboxing a missing
     * action throws.
     */
    @SerializedName("action")
    @Expose
    private Integer action;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

}
