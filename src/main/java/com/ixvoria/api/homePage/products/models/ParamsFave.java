/*
 * Built through setters and serialized by Gson as the favourite-toggle body; fields never set stay
 * null and are left out of the JSON unless the Gson instance enables serializeNulls, so an unset
 * fave sends no state at all.
 */
package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of makeFavorite; fave is the new state wanted for the product.
 */
public class ParamsFave implements Serializable {

    private final static long serialVersionUID = -4469234914494539743L;
    /**
     * Boxed Boolean rather than boolean, so leaving it unset omits the key instead of sending
     * false.
     */
    @SerializedName("fave")
    @Expose
    private Boolean fave;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    /**
     * Capitalised JSON key; keep the SerializedName value when renaming the field.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String androidVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * Unlike the chat and validator bodies, the app type goes out as a number under appTypeId
     * rather than a string under appId.
     */
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;

    public void setFave(Boolean fave) {
        this.fave = fave;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

}
