/*
 * Holds one order line as parsed from the order-details response, with each field bound to a JSON
 * key through Gson's SerializedName. Every value except registerInVn is kept as a String, so
 * amounts and prices reach the UI exactly as the server sent them and are never parsed here. The
 * class is a plain bean: the model copies lists of it out of the response, and the presenter reads
 * the getters to fill each row. Only registerInVn changes what the screen does.
 */
package com.ixvoria.api.orderLines.orderLinesApi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustOrderDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 8756525315718653177L;
    /**
     * Expose only has an effect when the Gson instance is built to exclude unannotated fields;
     * every field here carries it, so each one takes part in conversion either way.
     */
    @Expose
    @SerializedName("rowOrder")
    private String rowOrder;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * The JSON key is productName while the Java field and its accessors use name; renaming either
     * side alone breaks the binding.
     */
    @Expose
    @SerializedName("productName")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("NoUnit1")
    private String noUnit1;
    @Expose
    @SerializedName("NoUnit2")
    private String noUnit2;
    @Expose
    @SerializedName("custPrice")
    private String custPrice;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("discount")
    private String discount;
    @Expose
    @SerializedName("amountNut")
    private String amountNut;
    /**
     * Gson matches keys case-sensitively, so Tax, NoUnit1, NoUnit2 and IsKilo must keep their
     * capitalized spelling to match the server.
     */
    @Expose
    @SerializedName("Tax")
    private String tax;
    @Expose
    @SerializedName("addAmount")
    private String addAmount;
    @Expose
    @SerializedName("charge")
    private String charge;

    @Expose
    @SerializedName("prizeType")
    private String prizeType;
    @Expose
    @SerializedName("isFresh")
    private String isFresh;

    @Expose
    @SerializedName("IsKilo")
    private String isKilo;


    @Expose
    @SerializedName("userPrice")
    private String userPrice;

    /**
     * The only boolean in the class; a missing key leaves it false. MOrderLinesKFP reads it from
     * the first line alone to decide whether the invoice download button is shown.
     */
    @Expose
    @SerializedName("registerInVn")
    private boolean registerInVn;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isRegisterInVn() {
        return registerInVn;
    }

    public void setRegisterInVn(boolean registerInVn) {
        this.registerInVn = registerInVn;
    }

    public String getRowOrder() {
        return rowOrder;
    }

    public void setRowOrder(String rowOrder) {
        this.rowOrder = rowOrder;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoUnit1() {
        return noUnit1;
    }

    public void setNoUnit1(String noUnit1) {
        this.noUnit1 = noUnit1;
    }

    public String getNoUnit2() {
        return noUnit2;
    }

    public void setNoUnit2(String noUnit2) {
        this.noUnit2 = noUnit2;
    }

    public String getCustPrice() {
        return custPrice;
    }

    public void setCustPrice(String custPrice) {
        this.custPrice = custPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmountNut() {
        return amountNut;
    }

    public void setAmountNut(String amountNut) {
        this.amountNut = amountNut;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(String addAmount) {
        this.addAmount = addAmount;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public String getIsFresh() {
        return isFresh;
    }

    public void setIsFresh(String isFresh) {
        this.isFresh = isFresh;
    }

    public String getIsKilo() {
        return isKilo;
    }

    public void setIsKilo(String isKilo) {
        this.isKilo = isKilo;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }
}
