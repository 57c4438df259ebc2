/*
 * Gson model for a version check response: a numeric version and its name, force and access flags
 * sent as integers, a message and a list of allowed version strings. Getters and setters only pass
 * values through, so any meaning of the integer flags is decided by the code that reads them.
 */
package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseVersionCheck implements Serializable {


    private static final long serialVersionUID = -8321760096209841009L;
    /**
     * Numeric fields are boxed Integers, so a key missing from the JSON leaves them null rather
     * than zero, and unboxing them then throws.
     */
    @SerializedName("Version")
    @Expose
    private Integer version;
    @SerializedName("IsForce")
    @Expose
    private Integer isForce;
    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("Access")
    @Expose
    private Integer access;
    /**
     * The field keeps the capitalised name of its JSON key; its setter assigns it without this.
     */
    @SerializedName("VersionName")
    @Expose
    private String VersionName;
    /**
     * Stays null when the response has no allowedVersions key; Gson replaces it with a new list
     * only when the key is present.
     */
    @SerializedName("allowedVersions")
    @Expose
    private List<String> allowedVersions = null;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getAccess() {
        return access;
    }

    public void setAccess(Integer access) {
        this.access = access;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public void setAllowedVersions(List<String> allowedVersions) {
        this.allowedVersions = allowedVersions;
    }

    public List<String> getAllowedVersions() {
        return allowedVersions;
    }
}
