/*
 * Gson-mapped result of a registration check that carries a mobile number and an integer read from
 * the JSON key Registerd.
 */
package com.ixvoria.api.loginAndRegister.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseUserRegisterApiPakhsh implements Serializable {



    private static final long serialVersionUID = 8810616087264240876L;
    @SerializedName("Registerd")
    @Expose
    private Integer Registerd;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Despite its name, this getter and its setter read and write the Registerd field, which stays
     * null when the key is missing.
     */
    public Integer getExist() {
        return Registerd;
    }

    public void setExist(Integer exist) {
        this.Registerd = exist;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
