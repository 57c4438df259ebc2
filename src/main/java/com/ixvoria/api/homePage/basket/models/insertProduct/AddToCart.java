/*
 * Holds the server's reply to adding a product to the basket. Gson fills it from the JSON keys
 * named in each SerializedName, and the class has only plain getters and setters with no logic.
 */
package com.ixvoria.api.homePage.basket.models.insertProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with a fixed serialVersionUID, so Java-serialized copies stay readable between
 * builds as long as the fields stay compatible.
 */
public class AddToCart implements Serializable {

    private final static long serialVersionUID = -4531831653338828767L;
    @SerializedName("selection")
    @Expose
    private Integer selection;
    @SerializedName("countInBasket")
    @Expose
    private Integer countInBasket;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("discountBoundaryProduct")
    @Expose
    private List<Integer> discountBoundaryProduct = new ArrayList<>();

    public Integer getSelection() {
        return selection;
    }

    public void setSelection(Integer selection) {
        this.selection = selection;
    }

    public Integer getCountInBasket() {
        return countInBasket;
    }

    public void setCountInBasket(Integer countInBasket) {
        this.countInBasket = countInBasket;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<Integer> getDiscountBoundaryProduct() {
        return discountBoundaryProduct;
    }

    public void setDiscountBoundaryProduct(List<Integer> discountBoundaryProduct) {
        this.discountBoundaryProduct = discountBoundaryProduct;
    }

}
