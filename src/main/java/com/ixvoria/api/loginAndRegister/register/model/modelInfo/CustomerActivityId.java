/*
 * Holds one id-and-name option that Gson fills from the register options; both fields carry
 * @Expose, which an Expose-only Gson needs in order to fill them.
 */
package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One customer activity of the register form's spinner.
 */
public class CustomerActivityId implements Serializable {

    private final static long serialVersionUID = 9001538511104488476L;
    /**
     * A missing "ID" key leaves this Integer null.
     */
    @SerializedName("ID")
    @Expose
    private Integer ID;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

}
