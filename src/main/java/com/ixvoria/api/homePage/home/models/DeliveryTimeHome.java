package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The delivery time row of the home page; a tap opens link in the in-app browser.
 */
public class DeliveryTimeHome implements Serializable {

    private final static long serialVersionUID = -7950910379578679687L;
    @SerializedName("deliveryTime")
    @Expose
    private String deliveryTime;
    @SerializedName("background")
    @Expose
    private String background;
    /**
     * May be null or empty; the in-app browser closes at once when given an empty link.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getBackground() {
        return background;
    }

    public String getLink() {
        return link;
    }

}
