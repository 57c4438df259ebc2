package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of UI settings. Boxed fields stay null when their key is absent, so they need a null
 * check before unboxing.
 */
public class UISetting implements Serializable {


    private static final long serialVersionUID = 3062398256326485913L;
    /**
     * The JSON key is "filterVisibility" even though the field and its accessors say
     * firstVisibility; the key is what binds.
     */
    @SerializedName("filterVisibility")
    @Expose
    private Boolean firstVisibility;
    @SerializedName("productShowCount")
    @Expose
    private Integer productShowCount;
    @SerializedName("zoomableImage")
    @Expose
    private Boolean zoomableImage;

    public Boolean getZoomableImage() {
        return zoomableImage;
    }

    public void setZoomableImage(Boolean zoomableImage) {
        this.zoomableImage = zoomableImage;
    }

    public Boolean getFirstVisibility() {
        return firstVisibility;
    }

    public void setFirstVisibility(Boolean firstVisibility) {
        this.firstVisibility = firstVisibility;
    }

    public Integer getProductShowCount() {
        return productShowCount;
    }

    public void setProductShowCount(Integer productShowCount) {
        this.productShowCount = productShowCount;
    }



}
