/*
 * Holds a whole basket as Gson reads it from JSON: customer and delivery details, the final totals
 * and the list of BasketRow lines under "basketRows". Getters hand back the stored references and
 * setters replace them, with no checks or derived values. The totals are therefore whatever the
 * JSON carried and are not recomputed from the rows.
 */
package com.ixvoria.api.homePage.basket.models.baskets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductBaskets implements Serializable {

    @SerializedName("customerId")
    @Expose
    private Integer customerId;

    @SerializedName("customerMobile")
    @Expose
    private String customerMobile;

    /**
     * Bound to the JSON key "deliveryTimeId", the same key ParamsInsertOrder uses for its
     * deliveryTimeId field.
     */
    @SerializedName("deliveryTimeId")
    @Expose
    private Integer deliveryId;
    @SerializedName("delivery")
    @Expose
    private String delivery;
    @SerializedName("deliveryDec")
    @Expose
    private String deliveryDec;
    /**
     * The JSON key is spelled "deliverImageHelper" without the y and has to stay as written to
     * keep matching the data.
     */
    @SerializedName("deliverImageHelper")
    @Expose
    private String deliveryImageHelper;
    /**
     * Starts true, and because Gson builds the object through its no-argument constructor, a
     * missing key keeps it true; an explicit null in the JSON overwrites it, so
     * getDeliveryCostIsShow can return null.
     */
    @SerializedName("deliveryCostIsShow")
    @Expose
    private Boolean deliveryCostIsShow = true;
    /**
     * The delivery cost is carried twice, as an Integer here and as text in deliveryCost, and
     * nothing in this class keeps the two in step.
     */
    @SerializedName("deliveryCostInt")
    @Expose
    private Integer deliveryCostInt;
    @SerializedName("deliveryCost")
    @Expose
    private String deliveryCost;
    /**
     * Starts null and stays null when the key is absent, so callers must check it before
     * iterating; getBasketRows returns this same list, so changes made through it alter this
     * object.
     */
    @SerializedName("basketRows")
    @Expose
    private List<BasketRow> basketRows = null;
    @SerializedName("finalPrice")
    @Expose
    private Double finalPrice;
    @SerializedName("finalDiscount")
    @Expose
    private Double finalDiscount;

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getDeliveryImageHelper() {
        return deliveryImageHelper;
    }

    public void setDeliveryImageHelper(String deliveryImageHelper) {
        this.deliveryImageHelper = deliveryImageHelper;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDeliveryDec() {
        return deliveryDec;
    }

    public void setDeliveryDec(String deliveryDec) {
        this.deliveryDec = deliveryDec;
    }

    public Boolean getDeliveryCostIsShow() {
        return deliveryCostIsShow;
    }

    public void setDeliveryCostIsShow(Boolean deliveryCostIsShow) {
        this.deliveryCostIsShow = deliveryCostIsShow;
    }

    public Integer getDeliveryCostInt() {
        return deliveryCostInt;
    }

    public void setDeliveryCostInt(Integer deliveryCostInt) {
        this.deliveryCostInt = deliveryCostInt;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public Double getFinalDiscount() {
        return finalDiscount;
    }

    public void setFinalDiscount(Double finalDiscount) {
        this.finalDiscount = finalDiscount;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public List<BasketRow> getBasketRows() {
        return basketRows;
    }

    public void setBasketRows(List<BasketRow> basketRows) {
        this.basketRows = basketRows;
    }
}
