/*
 * Filled through setters and serialized by Gson as the quantity-check body; each setter stores its
 * argument unchanged, and fields left unset stay null and are left out of the JSON unless the Gson
 * instance enables serializeNulls.
 */
package com.ixvoria.api.homePage.basket.models.countValidator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of basketSetValidater: the quantity typed for one product. appId is a
 * string here, unlike the other bodies.
 */
public class ParamsValidator implements Serializable {

    private final static long serialVersionUID = 6734201109199107732L;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    /**
     * Float, so a fractional quantity such as 1.5 can be sent; Gson writes it as a JSON number.
     */
    @SerializedName("selection")
    @Expose
    private Float selection;
    /**
     * Goes out as a JSON number here, while ParamsSendChat sends the customer id as a string under
     * userId.
     */
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("appId")
    @Expose
    private String appId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    /**
     * Capitalised JSON key; the field name can change but this SerializedName value must not.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String androidVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setSelection(Float selection) {
        this.selection = selection;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

}
