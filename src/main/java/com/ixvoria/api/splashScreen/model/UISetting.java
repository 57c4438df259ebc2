/*
 * Gson model holding display options from the server: whether filtering is visible, whether images
 * can be zoomed, and a product count, passed through plain getters and setters.
 */
package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UISetting implements Serializable {


    private static final long serialVersionUID = 3062398256326485913L;
    /**
     * Boxed types stay null when a key is absent, so readers must treat null separately from false
     * or zero.
     */
    @SerializedName("filterVisibility")
    @Expose
    private Boolean filterVisibility;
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

    public Boolean getFilterVisibility() {
        return filterVisibility;
    }

    public void setFilterVisibility(Boolean filterVisibility) {
        this.filterVisibility = filterVisibility;
    }

    public Integer getProductShowCount() {
        return productShowCount;
    }

    public void setProductShowCount(Integer productShowCount) {
        this.productShowCount = productShowCount;
    }



}
