/*
 * Gson model for the product block on the home response: a title, background, image, timer strings
 * and color, a search body, a list of discount-boundary ids, and the products themselves. The
 * products use the separate ProductList model from the products package, which shares this class's
 * simple name. The fields only hold values, and nothing here parses times or colors.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductList implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes
     * to this class.
     */
    private static final long serialVersionUID = -7634069866086216373L;
    
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("Products")
    @Expose
    private List<com.ixvoria.api.homePage.products.models.ProductList> productList = null;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("discountBoundaryProduct")
    @Expose
    private List<Integer> discountBoundaryProduct  = new ArrayList<>();
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * endTime and currentTime stay as the raw strings from the response; any comparison or
     * countdown has to parse them elsewhere.
     */
    @SerializedName("currentTime")
    @Expose
    private String currentTime;
    @SerializedName("searchBody")
    @Expose
    private SearchBody searchBody;
    @SerializedName("timerTextColor")
    @Expose
    private String timerTextColor;
    @SerializedName("image")
    @Expose
    private String image;

    public List<Integer> getDiscountBoundaryProduct() {
        return discountBoundaryProduct;
    }

    public void setDiscountBoundaryProduct(List<Integer> discountBoundaryProduct) {
        this.discountBoundaryProduct = discountBoundaryProduct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<com.ixvoria.api.homePage.products.models.ProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<com.ixvoria.api.homePage.products.models.ProductList> productList) {
        this.productList = productList;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public SearchBody getSearchBody() {
        return searchBody;
    }

    public void setSearchBody(SearchBody searchBody) {
        this.searchBody = searchBody;
    }

    public String getTimerTextColor() {
        return timerTextColor;
    }

    public void setTimerTextColor(String timerTextColor) {
        this.timerTextColor = timerTextColor;
    }
}
