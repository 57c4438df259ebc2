/*
 * One basket line for a request body: a product slug and a quantity, written by Gson under "slug"
 * and "qty".
 */
package com.ixvoria.api.homePage.basket.models.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasketModels implements Serializable {

    private final static long serialVersionUID = -839721171460996678L;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("qty")
    @Expose
    private float qty;

    /**
     * Takes an Integer quantity but stores a float, so the value is unboxed and widened; for
     * example, 3 becomes 3.0f.
     */
    public BasketModels(String slug, Integer qty) {
        this.slug = slug;
        this.qty = qty;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }

}
