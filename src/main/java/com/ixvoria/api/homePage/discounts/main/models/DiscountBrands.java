/*
 * Read-only chip record filled by Gson; brandId is boxed, so a chip whose JSON lacks the key has a
 * null id, which is not the same as the -1 chip.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One brand chip of the discount screen. brandId -1 is the "all" chip.
 */
public class DiscountBrands implements Serializable {

    private final static long serialVersionUID = -2801170694156897383L;
    @SerializedName("brandId")
    @Expose
    private Integer brandId;
    @SerializedName("imageLink")
    @Expose
    private String imageLink;

    public Integer getBrandId() {
        return brandId;
    }

    public String getImageLink() {
        return imageLink;
    }

}
