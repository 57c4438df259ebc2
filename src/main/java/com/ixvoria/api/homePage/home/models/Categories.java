package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category of the home category row. A tap opens the product list with searchBody.
 */
public class Categories implements Serializable {

    private final static long serialVersionUID = 1834813459646999710L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null when the key is missing, so check it before opening the product list.
     */
    @SerializedName("searchBody")
    @Expose
    private SearchBody searchBody;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public SearchBody getSearchBody() {
        return searchBody;
    }

}
