/*
 * Request body for fetching discounts, which Gson turns into JSON under the annotated keys. The
 * constructor fills the customer, the app type and the discount id list. App version, device id
 * and Android version start null and are only set through their setters.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParamsGetDiscount implements Serializable {

    private static final long serialVersionUID = -2341336826195438610L;

    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;
    /**
     * The null initializer is overwritten by the constructor. The list is stored as given, not
     * copied, so later changes the caller makes to it show up here.
     */
    @SerializedName("discountIds")
    @Expose
    private List<Integer> discountIds = null;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * The JSON key starts with a capital A, matching the field. Gson goes by the annotation, so
     * the odd casing of the accessors does not affect the key.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;

    /**
     * Takes the three ids in the order customer, app type, discount ids, but assigns them in a
     * different order; the order of assignment has no effect.
     */
    public ParamsGetDiscount(Integer customerId, Integer appTypeId, List<Integer> discountIds) {
        this.customerId = customerId;
        this.discountIds = discountIds;
        this.appTypeId = appTypeId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
    public Integer getappTypeId() {
        return appTypeId;
    }

    public void setappTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    public List<Integer> getDiscountIds() {
        return discountIds;
    }

    public void setDiscountIds(List<Integer> discountIds) {
        this.discountIds = discountIds;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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
        // The parameter name differs from the field only in case, so this assigns the field
        // without needing this.
        AndroidVersion = androidVersion;
    }
}
