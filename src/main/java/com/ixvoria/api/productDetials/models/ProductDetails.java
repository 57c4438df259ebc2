/*
 * Holds one product's details as Gson reads them from JSON and writes them back, with each
 * annotated field mapped to the key named in its @SerializedName. It also implements Serializable,
 * so a whole instance can go through Java serialization. Every field has a plain getter and setter
 * pair with no checks or conversion, so callers handle validation and any absent data.
 * tempBasketSelection is the one instance field outside the JSON mapping, and it is set only by
 * client code.
 */
package com.ixvoria.api.productDetials.models;

import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetails implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms readable while it stays the same. Changing
     * it, or making incompatible field changes, makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4727911957579715839L;

    /**
     * Fields use boxed types (Integer, Boolean, Double), so a value missing from the JSON can stay
     * null. A caller that unboxes a getter, for example to test stock > 0, must check for null
     * first or it gets a NullPointerException.
     */
    @SerializedName("productRef")
    @Expose
    private Integer productRef;
    @SerializedName("isRation")
    @Expose
    private Boolean isRation;
    @SerializedName("brandRef")
    @Expose
    private Integer brandRef;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * orderCnt, increaseStep, hasDiscountOffer and stockDescription are all Strings. Any
     * arithmetic or true/false test on orderCnt, increaseStep or hasDiscountOffer means the caller
     * has to parse the text first.
     */
    @SerializedName("orderCnt")
    @Expose
    private String orderCnt;
    @SerializedName("productGroupRef")
    @Expose
    private Integer productGroupRef;
    @SerializedName("description2")
    @Expose
    private String description2;
    @SerializedName("productGroupName")
    @Expose
    private String productGroupName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("basketSelection")
    @Expose
    private Integer basketSelection;
    @SerializedName("stock")
    @Expose
    private Integer stock;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * minimum and maximum are stored on their own. Nothing here checks that minimum is at most
     * maximum, or that basketSelection or tempBasketSelection falls between them.
     */
    @SerializedName("minimum")
    @Expose
    private Integer minimum;
    @SerializedName("maximum")
    @Expose
    private Integer maximum;
    @SerializedName("increaseStep")
    @Expose
    private String increaseStep;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("userPrice")
    @Expose
    private Double userPrice;
    /**
     * The JSON key "discounts" fills discountsList. The field starts as null, so when the key is
     * absent getDiscountsList returns null, not the empty list that imageUrl gives. For Java
     * serialization of this object to succeed, the list and its Discount elements must be
     * serializable; otherwise NotSerializableException is thrown.
     */
    @SerializedName("discounts")
    @Expose
    private List<Discount> discountsList = null;
    @SerializedName("hasDiscountOffer")
    @Expose
    private String hasDiscountOffer;
    @SerializedName("baseDiscount")
    @Expose
    private Integer baseDiscount;
    /**
     * The class has only the implicit no-arg constructor, which Gson can use, so this initializer
     * runs before the JSON values are applied. An omitted "fave" key therefore reads as false
     * rather than null.
     */
    @SerializedName("fave")
    @Expose
    private Boolean fave = false;
    @SerializedName("stockDescription")
    @Expose
    private String stockDescription;
    @SerializedName("stockToast")
    @Expose
    private String stockToast;

    /**
     * imageUrl starts as an empty ArrayList, so an omitted key gives an empty list. An explicit
     * JSON null or setImageUrl(null) still leaves it null.
     */
    @SerializedName("imageUrl")
    @Expose
    private List<String> imageUrl = new ArrayList<>();


    private float tempBasketSelection = 0;


    public float getTempBasketSelection() {
        return tempBasketSelection;
    }

    public void setTempBasketSelection(float tempBasketSelection) {
        this.tempBasketSelection = tempBasketSelection;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to or removes from it
     * changes this object. The same holds for getImageUrl.
     */
    public List<Discount> getDiscountsList() {
        return discountsList;
    }

    public void setDiscountsList(List<Discount> discountsList) {
        this.discountsList = discountsList;
    }

    public Integer getProductRef() {
        return productRef;
    }

    public void setProductRef(Integer productRef) {
        this.productRef = productRef;
    }

    public Boolean getIsRation() {
        return isRation;
    }

    public void setIsRation(Boolean isRation) {
        this.isRation = isRation;
    }

    public Integer getBrandRef() {
        return brandRef;
    }

    public void setBrandRef(Integer brandRef) {
        this.brandRef = brandRef;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(String orderCnt) {
        this.orderCnt = orderCnt;
    }

    public Integer getProductGroupRef() {
        return productGroupRef;
    }

    public void setProductGroupRef(Integer productGroupRef) {
        this.productGroupRef = productGroupRef;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getBasketSelection() {
        return basketSelection;
    }

    public void setBasketSelection(Integer basketSelection) {
        this.basketSelection = basketSelection;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    public Integer getMaximum() {
        return maximum;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    public String getIncreaseStep() {
        return increaseStep;
    }

    public void setIncreaseStep(String increaseStep) {
        this.increaseStep = increaseStep;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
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

    public Integer getBaseDiscount() {
        return baseDiscount;
    }

    public void setBaseDiscount(Integer baseDiscount) {
        this.baseDiscount = baseDiscount;
    }

    public String getStockDescription() {
        return stockDescription;
    }

    public void setStockDescription(String stockDescription) {
        this.stockDescription = stockDescription;
    }

    public String getStockToast() {
        return stockToast;
    }

    public void setStockToast(String stockToast) {
        this.stockToast = stockToast;
    }


    public Boolean getFave() {
        return fave;
    }

    public void setFave(Boolean fave) {
        this.fave = fave;
    }


}
