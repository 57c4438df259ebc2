/*
 * Holds one product line of a basket as Gson maps it from JSON, with each field bound to its key
 * by @SerializedName; ProductBaskets carries a list of these under "basketRows". Flag fields are
 * primitive booleans, so a missing key leaves them false. The numeric and text fields are boxed
 * and stay null when their key is absent, so code that unboxes stock, amount or the prices must
 * check for null first. Each accessor only reads or replaces one field and checks no range, so
 * nothing here ties minimum, maximum, stock or saleStep together.
 */
package com.ixvoria.api.homePage.basket.models.baskets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and a stream written before the change can no longer be
 * read back into this class.
 */
public class BasketRow implements Serializable {

    /**
     * Boxed Integer, so a row whose JSON has no basketId key keeps null here; getBasketId returns
     * that null, and unboxing it into an int throws NullPointerException.
     */
    @SerializedName("basketId")
    @Expose
    private Integer basketId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    /**
     * Primitive flag: Gson leaves it false when the key is absent, so a missing isPrize and an
     * explicit false look the same to callers of isPrize().
     */
    @SerializedName("isPrize")
    @Expose
    private boolean isPrize;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("stock")
    @Expose
    private Integer stock;
    @SerializedName("minimum")
    @Expose
    private Integer minimum;
    @SerializedName("maximum")
    @Expose
    private Integer maximum;
    @SerializedName("basketType")
    @Expose
    private Integer basketType;
    /**
     * Declared Float while the other amounts are Double, so Gson narrows the JSON number to float
     * precision; a value such as 0.1 is held as the nearest float, not the nearest double.
     */
    @SerializedName("saleStep")
    @Expose
    private Float saleStep;
    @SerializedName("salePrice")
    @Expose
    private Double salePrice;
    @SerializedName("userPrice")
    @Expose
    private Double userPrice;
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("amountNut")
    @Expose
    private Double amountNut;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("isRemovedByUs")
    @Expose
    private boolean isRemovedByUs;
    @SerializedName("isRation")
    @Expose
    private boolean isRation;
    @SerializedName("isChangeStock")
    @Expose
    private boolean isChangeStock;
    @SerializedName("isChangePrice")
    @Expose
    private boolean isChangePrice;
    @SerializedName("selection")
    @Expose
    private Integer basketSelection;

    public Integer getBasketId() {
        return basketId;
    }

    public void setBasketId(Integer basketId) {
        this.basketId = basketId;
    }

    public boolean isRation() {
        return isRation;
    }

    public void setRation(boolean ration) {
        isRation = ration;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public boolean isPrize() {
        return isPrize;
    }

    public void setPrize(boolean prize) {
        isPrize = prize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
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

    public Integer getBasketType() {
        return basketType;
    }

    public void setBasketType(Integer basketType) {
        this.basketType = basketType;
    }

    public Float getSaleStep() {
        return saleStep;
    }

    public void setSaleStep(Float saleStep) {
        this.saleStep = saleStep;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(Double userPrice) {
        this.userPrice = userPrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getAmountNut() {
        return amountNut;
    }

    public void setAmountNut(Double amountNut) {
        this.amountNut = amountNut;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isRemovedByUs() {
        return isRemovedByUs;
    }

    public void setRemovedByUs(boolean removedByUs) {
        isRemovedByUs = removedByUs;
    }

    public boolean isChangeStock() {
        return isChangeStock;
    }

    public void setChangeStock(boolean changeStock) {
        isChangeStock = changeStock;
    }

    public boolean isChangePrice() {
        return isChangePrice;
    }

    public void setChangePrice(boolean changePrice) {
        isChangePrice = changePrice;
    }

    public Integer getBasketSelection() {
        return basketSelection;
    }

    public void setBasketSelection(Integer basketSelection) {
        this.basketSelection = basketSelection;
    }
}
