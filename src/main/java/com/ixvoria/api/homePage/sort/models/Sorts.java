package com.ixvoria.api.homePage.sort.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sort order. Its id becomes the sortOrder of the product search; selected is
 * set by the app for the stored choice.
 */
public class Sorts implements Serializable {

    private final static long serialVersionUID = 6233681627534212157L;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Primitive, so a missing key reads as false; the app then overwrites it.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Lets the app mark the stored choice after the list arrives.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

}
