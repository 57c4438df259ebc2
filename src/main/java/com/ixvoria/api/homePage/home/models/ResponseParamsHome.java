/*
 * Gson model for the home page response, one field per JSON section: delivery time, video, four
 * lists of Banners under different keys, three lists of Actions, a product block, and category and
 * brand lists. Fields with no initializer stay null when their key is missing. The adapters in
 * this package call size() on the list they get, so a missing section has to be handled before one
 * is built.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseParamsHome implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps Java serialization compatible when fields are added that keep
     * the class compatible.
     */
    private static final long serialVersionUID = 2554684409893350259L;
    
    @SerializedName("deliveryTime")
    @Expose
    private DeliveryTimeHome deliveryTime;
    @SerializedName("video")
    @Expose
    private Video video;
    /**
     * offerBanner, singleBanner, scrollBanner and twoBanner all hold Banners, so the JSON key
     * alone decides which layout a banner is shown in.
     */
    @SerializedName("offerBanner")
    @Expose
    private List<Banners> offerBanner;
    @SerializedName("singleBanner")
    @Expose
    private List<Banners> singleBanner;
    @SerializedName("scrollBanner")
    @Expose
    private List<Banners> scrollBanner;
    @SerializedName("twoBanner")
    @Expose
    private List<Banners> twoBanner;
    /**
     * Three Actions lists split by key; the class itself sets no size or limit on them.
     */
    @SerializedName("twoLineAction")
    @Expose
    private List<Actions> twoLineAction;
    @SerializedName("threeLineAction")
    @Expose
    private List<Actions> threeLineAction;
    @SerializedName("fourLineAction")
    @Expose
    private List<Actions> fourLineAction;
    /**
     * A single object, not a list, and it is the home-models ProductList, which wraps the product
     * list from the products package.
     */
    @SerializedName("productList")
    @Expose
    private ProductList productList;
    /**
     * categoryList and brandList are the lists that AdapterCategorysList and AdapterBrandsList
     * take, and both are null if absent.
     */
    @SerializedName("categoryList")
    @Expose
    private List<Categories> categoryList;
    @SerializedName("brandList")
    @Expose
    private List<Brands> brandList;

    public DeliveryTimeHome getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(DeliveryTimeHome deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public List<Banners> getOfferBanner() {
        return offerBanner;
    }

    public void setOfferBanner(List<Banners> offerBanner) {
        this.offerBanner = offerBanner;
    }

    public List<Banners> getSingleBanner() {
        return singleBanner;
    }

    public void setSingleBanner(List<Banners> singleBanner) {
        this.singleBanner = singleBanner;
    }

    public List<Banners> getScrollBanner() {
        return scrollBanner;
    }

    public void setScrollBanner(List<Banners> scrollBanner) {
        this.scrollBanner = scrollBanner;
    }

    public List<Banners> getTwoBanner() {
        return twoBanner;
    }

    public void setTwoBanner(List<Banners> twoBanner) {
        this.twoBanner = twoBanner;
    }

    public List<Actions> getTwoLineAction() {
        return twoLineAction;
    }

    public void setTwoLineAction(List<Actions> twoLineAction) {
        this.twoLineAction = twoLineAction;
    }

    public List<Actions> getThreeLineAction() {
        return threeLineAction;
    }

    public void setThreeLineAction(List<Actions> threeLineAction) {
        this.threeLineAction = threeLineAction;
    }

    public List<Actions> getFourLineAction() {
        return fourLineAction;
    }

    public void setFourLineAction(List<Actions> fourLineAction) {
        this.fourLineAction = fourLineAction;
    }

    public ProductList getProductList() {
        return productList;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public List<Categories> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Categories> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Brands> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brands> brandList) {
        this.brandList = brandList;
    }
}
