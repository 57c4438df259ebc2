/*
 * Read-only brand record filled by Gson from the id, brandName and imageUrl keys; any missing key
 * leaves its field null.
 */
package com.ixvoria.api.homePage.brands.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One brand of the brands tab.
 */
public class Brand implements Serializable {

    private final static long serialVersionUID = 8965656695870718059L;
    /**
     * Boxed; unboxing a null id to int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
