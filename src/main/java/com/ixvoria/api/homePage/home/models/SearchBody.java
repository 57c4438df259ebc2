/*
 * Gson model for a product search query: customer, app type, city, category, brand and product
 * ids, a sort order, a stock flag, two price bounds, several integer filter flags, free text, a
 * device id, a discount id and a banner reference. Instances arrive inside banner, category, brand
 * and product-block JSON and can be serialized back into a request. Every field is a boxed type
 * with no default, so a field the JSON leaves out stays null. Gson's default serialization leaves
 * null fields out of the output unless serializeNulls is enabled.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchBody implements Serializable {
    
    /**
     * Declared explicitly so that instances passed between components through Java serialization
     * stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 398250698908234941L;
    
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * Typed as String here, while ParamsBadge uses Integer for the key of the same name, so moving
     * a value between them needs a conversion.
     */
    @SerializedName("appTypeId")
    @Expose
    private String appTypeId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("brandIds")
    @Expose
    private List<Integer> brandIds = null;
    @SerializedName("productIds")
    @Expose
    private List<Integer> productIds = null;
    @SerializedName("sortOrder")
    @Expose
    private String sortOrder;
    /**
     * The only Boolean filter; the just-flags below are Integers, so they are written as numbers
     * in the JSON.
     */
    @SerializedName("stock")
    @Expose
    private Boolean stock;
    /**
     * priceTa and priceAs are boxed Integers, so a missing bound is null and distinct from zero.
     */
    @SerializedName("priceTa")
    @Expose
    private Integer priceTa;
    @SerializedName("priceAs")
    @Expose
    private Integer priceAs;
    /**
     * justDiscounted, justFavorite, justBought and justMyActivity are Integers set only through
     * their setters; nothing here checks which values are allowed.
     */
    @SerializedName("justDiscounted")
    @Expose
    private Integer justDiscounted;
    @SerializedName("justFavorite")
    @Expose
    private Integer justFavorite;
    @SerializedName("justBought")
    @Expose
    private Integer justBought;
    @SerializedName("searchField")
    @Expose
    private String searchField;
    /**
     * Carried in the query body alongside customerId, so a search can carry the device id along
     * with the customer id.
     */
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("discountId")
    @Expose
    private Integer discountId;
    /**
     * bannerRef and discountId are plain Integers with no link in code to any Banners object; they
     * are only whatever the JSON or a setter put there.
     */
    @SerializedName("bannerRef")
    @Expose
    private Integer bannerRef;
    @SerializedName("justMyActivity")
    @Expose
    private Integer justMyActivity;

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public List<Integer> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    public Integer getJustBought() {
        return justBought;
    }

    public void setJustBought(Integer justBought) {
        this.justBought = justBought;
    }

    public Integer getJustDiscounted() {
        return justDiscounted;
    }

    public void setJustDiscounted(Integer justDiscounted) {
        this.justDiscounted = justDiscounted;
    }

    public Integer getJustFavorite() {
        return justFavorite;
    }

    public void setJustFavorite(Integer justFavorite) {
        this.justFavorite = justFavorite;
    }

    public Integer getJustMyActivity() {
        return justMyActivity;
    }

    public void setJustMyActivity(Integer justMyActivity) {
        this.justMyActivity = justMyActivity;
    }

    public Integer getPriceAs() {
        return priceAs;
    }

    public void setPriceAs(Integer priceAs) {
        this.priceAs = priceAs;
    }

    public Integer getPriceTa() {
        return priceTa;
    }

    public void setPriceTa(Integer priceTa) {
        this.priceTa = priceTa;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getStock() {
        return stock;
    }

    public void setStock(Boolean stock) {
        this.stock = stock;
    }

    public Integer getBannerRef() {
        return bannerRef;
    }

    public void setBannerRef(Integer bannerRef) {
        this.bannerRef = bannerRef;
    }
}
