/*
 * Gson model of a product-search response holding product rows, brands, discount boundary numbers,
 * an isSuggest flag and a basket row count, each mapped from its JSON key. Setters keep the list
 * passed in, not a copy.
 */
package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewProducts implements Serializable {

    private static final long serialVersionUID = 8715237348176136490L;
    /**
     * Starts as an empty list, so when Gson builds the object through the no-arg constructor and
     * the key is absent, callers get an empty list instead of null.
     */
    @SerializedName("discountBoundaryProduct")
    @Expose
    private List<Integer> discountBoundaryProduct = new ArrayList<>();
    /**
     * brandList and productLists start null and stay null when their keys are missing.
     */
    @SerializedName("brandList")
    @Expose
    private List<BrandSearch> brandList = null;
    @SerializedName("productLists")
    @Expose
    private List<ProductList> productLists = null;
    /**
     * A missing key leaves this Boolean null, and unboxing it in a condition would throw
     * NullPointerException.
     */
    @SerializedName("isSuggest")
    @Expose
    private Boolean isSuggest;
    @SerializedName("numberOfRowBasket")
    @Expose
    private Integer numberOfRowBasket;

    public List<Integer> getDiscountBoundaryProduct() {
        return discountBoundaryProduct;
    }

    public void setDiscountBoundaryProduct(List<Integer> discountBoundaryProduct) {
        this.discountBoundaryProduct = discountBoundaryProduct;
    }

    public List<BrandSearch> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandSearch> brandList) {
        this.brandList = brandList;
    }

    public List<ProductList> getProductLists() {
        return productLists;
    }

    public void setProductLists(List<ProductList> productLists) {
        this.productLists = productLists;
    }

    public Boolean getIsSuggest() {
        return isSuggest;
    }

    public void setIsSuggest(Boolean isSuggest) {
        this.isSuggest = isSuggest;
    }

    public Integer getNumberOfRowBasket() {
        return numberOfRowBasket;
    }

    public void setNumberOfRowBasket(Integer numberOfRowBasket) {
        this.numberOfRowBasket = numberOfRowBasket;
    }
}
