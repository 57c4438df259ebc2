/*
 * Carries the parameters sent when a basket is requested, with Gson writing each field under the
 * key named in its @SerializedName. It is a plain holder that checks nothing, and any field left
 * unset stays null, which Gson by default leaves out of the JSON it writes.
 */
package com.ixvoria.api.homePage.basket.models.baskets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsGetBasket {
    @SerializedName("basketType")
    @Expose
    private Integer basketType;
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;
    /**
     * The key is "AndroidVersion" with a capital A, unlike the other camelCase keys; JSON names
     * match case-sensitively, so it must stay exactly as written.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getBasketType() {
        return basketType;
    }

    public void setBasketType(Integer basketType) {
        this.basketType = basketType;
    }


    public Integer getappTypeId() {
        return appTypeId;
    }

    public void setappTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String AndroidVersion) {
        this.AndroidVersion = AndroidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
