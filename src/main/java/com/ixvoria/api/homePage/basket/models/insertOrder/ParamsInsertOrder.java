/*
 * Holds the parameters sent when an order is placed, each written by Gson under its annotated key,
 * and any unset field stays null. Several keys match other models here: deliveryTimeId matches
 * ProductBaskets, and appTypeId, AndroidVersion, appVersion and deviceId match ParamsGetBasket, so
 * values from those objects line up with these fields.
 */
package com.ixvoria.api.homePage.basket.models.insertOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParamsInsertOrder implements Serializable {

    private final static long serialVersionUID = -5149184325101690528L;
    @SerializedName("deliveryTimeId")
    @Expose
    private Integer deliveryTimeId;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * deliveryCost is an Integer here, while ProductBaskets has the cost both as the Integer
     * deliveryCostInt and as the String deliveryCost; only the Integer form fits this field
     * without conversion.
     */
    @SerializedName("deliveryCost")
    @Expose
    private Integer deliveryCost;
    /**
     * The key is "basketTypeId", not the "basketType" key that ParamsGetBasket and BasketRow use.
     */
    @SerializedName("basketTypeId")
    @Expose
    private Integer basketTypeId;
    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;
    /**
     * As in ParamsGetBasket, the key is "AndroidVersion" with a capital A and must match case
     * exactly.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public Integer getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    public Integer getBasketTypeId() {
        return basketTypeId;
    }

    public void setBasketTypeId(Integer basketTypeId) {
        this.basketTypeId = basketTypeId;
    }


    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(Integer deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public Integer getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public void setDeliveryTimeId(Integer deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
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
        AndroidVersion = androidVersion;
    }
}
