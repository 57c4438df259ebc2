/*
 * Request body for adding a product to the basket. Callers fill each field through its setter, and
 * Gson writes it under the JSON key named in its SerializedName. Besides the customer and product
 * ids, it carries the app type, a quantity, a set flag, the price and device details.
 */
package com.ixvoria.api.homePage.basket.models.insertProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * field change alters it.
 */
public class ParamsAddToCart implements Serializable {

    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;
    @SerializedName("selection")
    @Expose
    private Float selection;
    @SerializedName("isSet")
    @Expose
    private Boolean isSet;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * The key starts with a capital letter, unlike the others, and the field name mirrors it, so
     * the server sees exactly "AndroidVersion".
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * The lower-case "app" in getappTypeId and setappTypeId is part of the method names callers
     * must use; the JSON key stays "appTypeId".
     */
    public Integer getappTypeId() {
        return appTypeId;
    }

    public void setappTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    public float getSelection() {
        return selection;
    }

    public void setSelection(float selection) {
        this.selection = selection;
    }

    /**
     * getSet and setSet read and write isSet, which Gson writes under the key "isSet".
     */
    public Boolean getSet() {
        return isSet;
    }

    public void setSet(Boolean set) {
        isSet = set;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
