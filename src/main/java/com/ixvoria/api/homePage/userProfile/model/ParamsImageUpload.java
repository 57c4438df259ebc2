/*
 * Request body for a profile image upload, holding the customer id and the image as a Base64
 * string, mapped to JSON by Gson.
 */
package com.ixvoria.api.homePage.userProfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParamsImageUpload implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization stable if fields are added.
     */
    private static final long serialVersionUID = -4452110352720418846L;
    @Expose
    @SerializedName("customerId")
    private String customerId;
    /**
     * The JSON key is "imageBase64" although the field is named profileImageBase64. Renaming the
     * field leaves the wire format unchanged.
     */
    @Expose
    @SerializedName("imageBase64")
    private String profileImageBase64;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getProfileImageBase64() {
        return profileImageBase64;
    }

    public void setProfileImageBase64(String profileImageBase64) {
        this.profileImageBase64 = profileImageBase64;
    }
}
