/*
 * Gson model of a customer record. It is read-only: each field comes from its same-named JSON key
 * and is exposed through a getter. MCode passes an instance unchanged from the customer check to
 * the view, and back through the password update.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer returned by customerCheck. customerId is stored as a string preference
 * and parsed back as a number.
 */
public class UserInfo implements Serializable {

    private final static long serialVersionUID = 3240448452031489920L;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The primitive booleans read as false when the key is missing, while Integer and String
     * fields read as null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The code step and password step can branch on this flag, so a missing key is treated as no
     * password.
     */
    @SerializedName("hasPassword")
    @Expose
    private boolean hasPassword;

    /**
     * The boxed Integer may be null. Unboxing it, or turning it into a stored string, needs a null
     * check first.
     */
    public Integer getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    public boolean isStatus() {
        return status;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

}
