/*
 * Gson-mapped city record from a server response. SerializedName binds the JSON keys SiteID,
 * VaranegarID and CityName to the fields, and Expose keeps them when Gson is built to skip fields
 * without that annotation.
 */
package com.ixvoria.api.loginAndRegister.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseCity implements Serializable {

    private static final long serialVersionUID = -1154547638857168518L;
    /**
     * The boxed Integer fields stay null when the JSON omits a key, so callers that unbox them
     * must check first.
     */
    @SerializedName("SiteID")
    @Expose
    private Integer siteID;
    @SerializedName("VaranegarID")
    @Expose
    private Integer varanegarID;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    public Integer getSiteID() {
        return siteID;
    }

    public void setSiteID(Integer siteID) {
        this.siteID = siteID;
    }

    public Integer getVaranegarID() {
        return varanegarID;
    }

    public void setVaranegarID(Integer varanegarID) {
        this.varanegarID = varanegarID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
