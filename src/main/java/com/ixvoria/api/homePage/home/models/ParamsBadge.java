/*
 * Gson model holding the customer, app type, device and version values sent as request parameters,
 * with each field mapped to the JSON key in its @SerializedName. It has only getters and setters,
 * and an unset field stays null.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or changing a field changes it.
 */
public class ParamsBadge implements Serializable {

    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * The JSON key starts with a capital A, unlike the other keys, and the setter assigns the
     * field without this. because the parameter name differs in case.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
