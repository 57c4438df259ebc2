/*
 * Gson request model carrying the filters of a product query: customer, city and device, brand and
 * product id lists, category, the priceAs and priceTa bounds, search text, sort order, stock, four
 * just* fields, banner and discount references, and app type and version strings. The just* fields
 * and bannerRef start at 0, set both by their initializers and by the constructor, while every
 * other field stays null until a setter runs. Under Gson's default settings null fields are left
 * out of the JSON, so only the fields that were set, plus the zero defaults, are sent.
 */
package com.ixvoria.api.homePage.products.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParamsProducts implements Serializable {

    private static final long serialVersionUID = 5100577696401146262L;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * brandIds and productIds start null, which Gson omits by default; setting an empty list
     * instead sends an empty JSON array, which is a different request.
     */
    @SerializedName("brandIds")
    @Expose
    private List<Integer> brandIds = null;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * The two price bounds are taken as given; nothing here relates priceAs to priceTa.
     */
    @SerializedName("priceAs")
    @Expose
    private Integer priceAs;
    @SerializedName("priceTa")
    @Expose
    private Integer priceTa;
    @SerializedName("searchField")
    @Expose
    private String searchField;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    /**
     * As a boxed Boolean, stock has three states: null (left out of the JSON by default), true or
     * false.
     */
    @SerializedName("stock")
    @Expose
    private Boolean stock;
    @SerializedName("productIds")
    @Expose
    private List<Integer> productIds = null;
    /**
     * Starting at 0 rather than null means this key is sent unless a setter puts null back.
     */
    @SerializedName("justMyActivity")
    @Expose
    private Integer justMyActivity = 0;
    @SerializedName("justFavorite")
    @Expose
    private Integer justFavorite = 0;
    @SerializedName("justBought")
    @Expose
    private Integer justBought = 0;
    @SerializedName("justDiscounted")
    @Expose
    private Integer justDiscounted = 0;
    @SerializedName("bannerRef")
    @Expose
    private Integer bannerRef = 0;

    @SerializedName("appTypeId")
    @Expose
    private Integer appTypeId;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    /**
     * Key and field start with a capital letter, unlike the rest. The accessors are still named
     * getAndroidVersion and setAndroidVersion, and the setter's lowercase parameter lets it assign
     * the field without this.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String AndroidVersion;


    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getStock() {
        return stock;
    }

    public void setStock(Boolean stock) {
        this.stock = stock;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public Integer getJustMyActivity() {
        return justMyActivity;
    }

    public void setJustMyActivity(Integer justMyActivity) {
        this.justMyActivity = justMyActivity;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    /**
     * Declared after its accessors, which Java allows; with no initializer it stays null until
     * setDiscountId runs.
     */
    @SerializedName("discountId")
    @Expose
    private Integer discountId;

    public void setJustFavorite(Integer justFavorite) {
        this.justFavorite = justFavorite;
    }

    public Integer getJustFavorite() {
        return justFavorite;
    }

    public void setJustBought(Integer justBought) {
        this.justBought = justBought;
    }

    public Integer getJustBought() {
        return justBought;
    }

    public void setJustDiscounted(Integer justDiscounted) {
        this.justDiscounted = justDiscounted;
    }

    public Integer getJustDiscounted() {
        return justDiscounted;
    }

    public Integer getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(Integer appTypeId) {
        this.appTypeId = appTypeId;
    }

    /**
     * Repeats the field initializers, so both new ParamsProducts() and Gson, which uses this
     * no-arg constructor, start with 0 in all five fields.
     */
    public ParamsProducts() {
        this.justMyActivity = 0;
        this.justFavorite = 0;
        this.justBought = 0;
        this.justDiscounted = 0;
        this.bannerRef = 0;
    }

    public Integer getBannerRef() {
        return bannerRef;
    }

    public void setBannerRef(Integer bannerRef) {
        this.bannerRef = bannerRef;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }
}
