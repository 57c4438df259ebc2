/*
 * Gson model of one product row: code, names, brand and group references, image URL, prices, stock
 * figures and texts, order limits and step, discount strings, order count and unit name. Most
 * fields mirror a JSON key through @SerializedName, while tempBasketSelection has neither
 * annotation and starts at 0. Boxed fields without an initializer stay null when their key is
 * missing, while the primitive fields maximum and tempBasketSelection fall back to 0.
 */
package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductList implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = 1940108596708903579L;
    /**
     * stockToast, description and stockDescription are strings kept exactly as sent.
     */
    @SerializedName("stockToast")
    @Expose
    private String stockToast;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * basketSelection is read back as a Float that may be null, but setBasketSelection takes a
     * primitive float, so the setter always stores a non-null value.
     */
    @SerializedName("basketSelection")
    @Expose
    private Float basketSelection;
    @SerializedName("stock")
    @Expose
    private Float stock;
    @SerializedName("stockDescription")
    @Expose
    private String stockDescription;
    /**
     * productCode is a String, so codes with leading zeros or letters keep their exact form.
     */
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * brandRef, productRef and productGroupRef are Integer references, each null when its key is
     * missing.
     */
    @SerializedName("brandRef")
    @Expose
    private Integer brandRef;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * price and userPrice are Double, so each is null when its key is missing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("userPrice")
    @Expose
    private Double userPrice;
    /**
     * hasDiscountOffer and baseDiscount are kept as the strings sent, not parsed into flags or
     * numbers.
     */
    @SerializedName("hasDiscountOffer")
    @Expose
    private String hasDiscountOffer;
    /**
     * Unlike the other boxed fields this one starts at false, so it is non-null unless the JSON or
     * setOfferBoundaryAnimate sets null.
     */
    @SerializedName("offerBoundaryAnimate")
    @Expose
    private Boolean offerBoundaryAnimate = false;
    @SerializedName("baseDiscount")
    @Expose
    private String baseDiscount;
    @SerializedName("productRef")
    @Expose
    private Integer productRef;
    /**
     * minimum and increaseStep are Integers and can be null, while maximum is a primitive float
     * that defaults to 0 when absent, so a caller comparing a quantity against these limits has to
     * handle both cases.
     */
    @SerializedName("minimum")
    @Expose
    private Integer minimum;
    @SerializedName("maximum")
    @Expose
    private float maximum;
    @SerializedName("increaseStep")
    @Expose
    private Integer increaseStep;
    /**
     * isRation is a Boolean that stays null if absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("isRation")
    @Expose
    private Boolean isRation;
    /**
     * orderCnt is a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("orderCnt")
    @Expose
    private String orderCnt;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    private float tempBasketSelection = 0;

    /**
     * @return orderCnt
     */
    public String getOrderCnt() {
        return orderCnt;
    }

    /**
     * @param orderCnt orderCnt
     */
    public void setOrderCnt(String orderCnt) {
        this.orderCnt = orderCnt;
    }


    /**
     * @return productRef
     */
    public Integer getProductRef() {
        return productRef;
    }

    /**
     * @param productRef productRef
     */
    public void setProductRef(Integer productRef) {
        this.productRef = productRef;
    }

    /**
     * @return isRation
     */
    public Boolean getIsRation() {
        return isRation;
    }

    /**
     * @param isRation isRation
     */
    public void setIsRation(Boolean isRation) {
        this.isRation = isRation;
    }

    /**
     * @return brandRef
     */
    public Integer getBrandRef() {
        return brandRef;
    }

    /**
     * @param brandRef brandRef
     */
    public void setBrandRef(Integer brandRef) {
        this.brandRef = brandRef;
    }

    /**
     * @return brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * @param brandName brandName
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * @return productGroupRef
     */
    public Integer getProductGroupRef() {
        return productGroupRef;
    }

    /**
     * @param productGroupRef productGroupRef
     */
    public void setProductGroupRef(Integer productGroupRef) {
        this.productGroupRef = productGroupRef;
    }

    /**
     * @return tempBasketSelection
     */
    public float getTempBasketSelection() {
        // Returns the local value, which stays 0 until setTempBasketSelection or Gson changes it.
        return tempBasketSelection;
    }

    /**
     * @param tempBasketSelection tempBasketSelection
     */
    public void setTempBasketSelection(float tempBasketSelection) {
        this.tempBasketSelection = tempBasketSelection;
    }

    /**
     * Declared after its accessors, which Java allows; Gson maps it by the productGroupRef key
     * like the others.
     */
    @SerializedName("productGroupRef")
    @Expose
    private Integer productGroupRef;

    @SerializedName("productGroupName")
    @Expose
    private String productGroupName;

    /**
     * @return productGroupName
     */
    public String getProductGroupName() {
        return productGroupName;
    }

    /**
     * @param productGroupName productGroupName
     */
    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getStockToast() {
        return stockToast;
    }

    public void setStockToast(String stockToast) {
        this.stockToast = stockToast;
    }

    public Boolean getOfferBoundaryAnimate() {
        return offerBoundaryAnimate;
    }

    /**
     * @param offerBoundaryAnimate offerBoundaryAnimate
     */
    public void setOfferBoundaryAnimate(Boolean offerBoundaryAnimate) {
        this.offerBoundaryAnimate = offerBoundaryAnimate;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public Float getBasketSelection() {
        return basketSelection;
    }

    public void setBasketSelection(float basketSelection) {
        this.basketSelection = basketSelection;
    }

    /**
     * @return stock
     */
    public float getStock() {
        // Unboxes the Float field, so this throws NullPointerException while stock is null; call
        // it only after stock was read from JSON or set.
        return stock;
    }

    /**
     * @param stock stock
     */
    public void setStock(Float stock) {
        this.stock = stock;
    }

    /**
     * @return productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode productCode
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return minimum
     */
    public Integer getMinimum() {
        return minimum;
    }

    /**
     * @param minimum minimum
     */
    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    /**
     * @return maximum
     */
    public float getMaximum() {
        return maximum;
    }

    /**
     * @param maximum maximum
     */
    public void setMaximum(float maximum) {
        this.maximum = maximum;
    }

    /**
     * @return increaseStep
     */
    public Integer getIncreaseStep() {
        return increaseStep;
    }

    /**
     * @param increaseStep increaseStep
     */
    public void setIncreaseStep(Integer increaseStep) {
        this.increaseStep = increaseStep;
    }

    /**
     * @return unitName
     */
    public String getUnitName() {
        return unitName;
    }

    /**
     * @param unitName unitName
     */
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(Double userPrice) {
        this.userPrice = userPrice;
    }

    public String getHasDiscountOffer() {
        return hasDiscountOffer;
    }

    public void setHasDiscountOffer(String hasDiscountOffer) {
        this.hasDiscountOffer = hasDiscountOffer;
    }

    public String getBaseDiscount() {
        return baseDiscount;
    }

    public void setBaseDiscount(String baseDiscount) {
        this.baseDiscount = baseDiscount;
    }

    public String getStockDescription() {
        return stockDescription;
    }

    public void setStockDescription(String stockDescription) {
        this.stockDescription = stockDescription;
    }

}
