/*
 * Filled field by field through setters and serialized by Gson into the send-message body; every
 * value, the ids included, goes out as a JSON string, and a setter never called leaves its field
 * null, which Gson leaves out of the JSON unless the Gson instance enables serializeNulls.
 */
package com.ixvoria.api.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of supportCreateMessage. userId carries the customer id and appId the
 * app type, both as strings.
 */
public class ParamsSendChat implements Serializable {

    private final static long serialVersionUID = 629623409054130977L;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("appId")
    @Expose
    private String appId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    /**
     * The JSON key is capitalised, AndroidVersion, while the field is not; only the SerializedName
     * value reaches the JSON, so keep it unchanged when renaming the field.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String androidVersion;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
