/*
 * Holds one owner-type option as an id and a name that Gson fills through the @Expose fields and
 * that callers read only through the getters.
 */
package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One owner type of the register form's spinner.
 */
public class OwnerTypeId implements Serializable {

    private final static long serialVersionUID = 6651774715900995166L;
    /**
     * Null when the key is absent, so unboxing needs a check.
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
