package com.ixvoria.api.homePage.userProfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParamsImageUpload implements Serializable {

    private static final long serialVersionUID = -4452110352720418846L;
    /**
     * The phone number is sent under the JSON key customerId, not phoneNumber.
     */
    @Expose
    @SerializedName("customerId")
    private String phoneNumber;
    /**
     * Sent under the key imageBase64; the caller supplies the image already Base64-encoded.
     */
    @Expose
    @SerializedName("imageBase64")
    private String profileImageBase64;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String mobileNumber) {
        this.phoneNumber = mobileNumber;
    }

    public String getProfileImageBase64() {
        return profileImageBase64;
    }

    public void setProfileImageBase64(String profileImageBase64) {
        this.profileImageBase64 = profileImageBase64;
    }
}
