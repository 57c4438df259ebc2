/*
 * Mutable holder for the register form, filled one setter at a time and read back through the
 * getters. The SerializedName keys mix styles. The first eight fields use lowercase or snake_case
 * names, and the later ones use camelCase. The keys apply only when Gson serializes or reads the
 * object itself. The ids are boxed Integers, so an unset id stays null rather than zero.
 */
package com.ixvoria.api.loginAndRegister.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The register form's values, sent field by field as the form of
 * CustomersRegisterRequest. pathId is kept but not sent.
 */
public class ParamsUserRegister implements Serializable {

    /**
     * A fixed version id keeps Java-serialized instances compatible while this field list is
     * unchanged.
     */
    private final static long serialVersionUID = -6155270324513617684L;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("national_code")
    @Expose
    private String nationalCode;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The Java name and the JSON key differ here: postalCode is stored under "post_code".
     */
    @SerializedName("post_code")
    @Expose
    private String postalCode;
    /**
     * The numeric ids stay null until their setters run, so read them before unboxing only after a
     * null check.
     */
    @SerializedName("city_id")
    @Expose
    private Integer cityId;
    @SerializedName("ownerTypeId")
    @Expose
    private Integer ownerTypeId;
    @SerializedName("customerActivityId")
    @Expose
    private Integer customerActivityId;
    @SerializedName("customerLevelId")
    @Expose
    private Integer customerLevelId;
    @SerializedName("customerCategoryId")
    @Expose
    private Integer customerCategoryId;
    /**
     * pathId has a setter but no getter. Its value can leave this object only through
     * serialization.
     */
    @SerializedName("pathId")
    @Expose
    private String pathId;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("storeArea")
    @Expose
    private String storeArea;
    /**
     * randomTextId is an opaque string that is stored and returned as is.
     */
    @SerializedName("randomTextId")
    @Expose
    private String randomTextId;
    /**
     * The two image fields and the video field are plain strings. The class does not check their
     * form.
     */
    @SerializedName("customerImage")
    @Expose
    private String customerImage;
    @SerializedName("nationalCardImage")
    @Expose
    private String nationalCardImage;
    @SerializedName("customerVideo")
    @Expose
    private String customerVideo;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    /**
     * Passing null is accepted and restores the unset state.
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getOwnerTypeId() {
        return ownerTypeId;
    }

    public void setOwnerTypeId(Integer ownerTypeId) {
        this.ownerTypeId = ownerTypeId;
    }

    public Integer getCustomerActivityId() {
        return customerActivityId;
    }

    public void setCustomerActivityId(Integer customerActivityId) {
        this.customerActivityId = customerActivityId;
    }

    public Integer getCustomerLevelId() {
        return customerLevelId;
    }

    public void setCustomerLevelId(Integer customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    public void setCustomerCategoryId(Integer customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public Integer getCustomerCategoryId() {
        return customerCategoryId;
    }

    /**
     * This setter is write-only: nothing in this class reads pathId back.
     */
    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public void setRandomTextId(String randomTextId) {
        this.randomTextId = randomTextId;
    }

    public String getRandomTextId() {
        return randomTextId;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public void setNationalCardImage(String nationalCardImage) {
        this.nationalCardImage = nationalCardImage;
    }

    public String getNationalCardImage() {
        return nationalCardImage;
    }

    /**
     * The last setter, like the others, overwrites the value without checking it. An empty string
     * stays distinct from null.
     */
    public void setCustomerVideo(String customerVideo) {
        this.customerVideo = customerVideo;
    }

    public String getCustomerVideo() {
        return customerVideo;
    }

}
