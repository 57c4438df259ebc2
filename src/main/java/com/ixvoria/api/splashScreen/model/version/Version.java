/*
 * Gson model for version control settings: force and cancel flags, whether to show a dialog, a
 * download link, a message and a close button title. Each field is filled from the JSON key in its
 * annotation and returned unchanged. The class decides nothing itself; code that reads it chooses
 * from these values what to show or block.
 */
package com.ixvoria.api.splashScreen.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Version implements Serializable {


    private static final long serialVersionUID = 4829284790107636036L;
    /**
     * Boolean fields are boxed, so a missing key gives null, and a check such as if
     * (getVersionControlIsForce()) would throw on unboxing.
     */
    @SerializedName("versionControlIsForce")
    @Expose
    private Boolean versionControlIsForce;
    @SerializedName("versionControlDownloadLink")
    @Expose
    private String versionControlDownloadLink;
    @SerializedName("versionControlMessage")
    @Expose
    private String versionControlMessage;
    @SerializedName("versionControlCancel")
    @Expose
    private Boolean versionControlCancel;
    /**
     * The JSON key spelling must match the server exactly; renaming the Java field is harmless
     * because of the annotation, but editing this string stops the value from being read.
     */
    @SerializedName("versionControlShowDialouge")
    @Expose
    private Boolean versionControlShowDialouge;
    /**
     * Title text for the dialog's close button; null when the response omits it.
     */
    @SerializedName("closeButtonTitle")
    @Expose
    private String closeButtonTitle;

    public Boolean getVersionControlIsForce() {
        return versionControlIsForce;
    }

    public void setVersionControlIsForce(Boolean versionControlIsForce) {
        this.versionControlIsForce = versionControlIsForce;
    }

    public String getVersionControlDownloadLink() {
        return versionControlDownloadLink;
    }

    public void setVersionControlDownloadLink(String versionControlDownloadLink) {
        this.versionControlDownloadLink = versionControlDownloadLink;
    }

    public String getVersionControlMessage() {
        return versionControlMessage;
    }

    public void setVersionControlMessage(String versionControlMessage) {
        this.versionControlMessage = versionControlMessage;
    }

    public Boolean getVersionControlCancel() {
        return versionControlCancel;
    }

    public void setVersionControlCancel(Boolean versionControlCancel) {
        this.versionControlCancel = versionControlCancel;
    }

    public Boolean getVersionControlShowDialouge() {
        return versionControlShowDialouge;
    }

    public void setVersionControlShowDialouge(Boolean versionControlShowDialouge) {
        this.versionControlShowDialouge = versionControlShowDialouge;
    }

    public String getCloseButtonTitle() {
        return closeButtonTitle;
    }

    public void setCloseButtonTitle(String closeButtonTitle) {
        this.closeButtonTitle = closeButtonTitle;
    }




}
