/*
 * Gson model of one product category. The id, display name and image address are read from the
 * same-named JSON keys. There are no setters, so only deserialization fills the fields, and any
 * key missing from the JSON leaves its field null.
 */
package com.ixvoria.api.homePage.products.models.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product category; a tap opens its sub-categories and products.
 */
public class Category implements Serializable {

    /**
     * A fixed version id keeps Java-serialized instances readable as long as the field layout
     * stays the same.
     */
    private final static long serialVersionUID = -5232861032031711762L;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("productGroupName")
    @Expose
    private String productGroupName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
