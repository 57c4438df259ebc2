package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One brand of the filter bar above a product list. selected is also changed by the
 * app when the user taps the brand.
 */
public class BrandSearch implements Serializable {

    private final static long serialVersionUID = 8459970279408248507L;
    /**
     * Boxed, so a missing id is null, and unboxing it throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * A primitive, so a missing key leaves it false, which means unselected. Taps change this
     * object in place, so every holder of the same list sees the change.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
