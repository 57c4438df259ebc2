/*
 * Serializable holder for one city entry, made of two integer identifiers and a city name. Each
 * value is read and written through its own getter and setter, with no validation and no JSON
 * mapping annotations.
 */
package com.ixvoria.api.loginAndRegister.register.model;

import java.io.Serializable;

public class CityLsitModel implements Serializable {

    private int BackOfficeId;

    private int SiteId;

    private String CityName;


    public int getBackOfficeId() {
        return BackOfficeId;
    }

    public void setBackOfficeId(int backOfficeId) {
        BackOfficeId = backOfficeId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }
}
