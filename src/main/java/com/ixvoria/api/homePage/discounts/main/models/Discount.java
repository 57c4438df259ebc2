/*
 * Holds one discount that Gson parses from JSON. Each field is bound to a JSON key by
 * @SerializedName and marked @Expose, and the discount nests a list of Step objects. The getters
 * and setters only read and write fields, with no checks or conversion, so values such as
 * sumSelection stay strings exactly as received.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Discount implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -5572331065171838032L;


    @SerializedName("brandId")
    @Expose
    private Integer brandId;
    @SerializedName("discountTitle")
    @Expose
    private String discountTitle;
    /**
     * Bound to the JSON key "kfpVnDiscountId"; the Java name and the annotation must change
     * together or the value stops arriving.
     */
    @SerializedName("kfpVnDiscountId")
    @Expose
    private Integer kfpVnDiscountId;
    @SerializedName("sumSelection")
    @Expose
    private String sumSelection;
    @SerializedName("cntRow")
    @Expose
    private Integer cntRow;
    @SerializedName("steps")
    @Expose
    private List<Step> steps = null;
    @SerializedName("imageLink")
    @Expose
    private String imgLink;
    @SerializedName("videoLink")
    @Expose
    private String videoLink;

    @SerializedName("discountDec")
    @Expose
    private String discountDec;


    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public Integer getKfpVnDiscountId() {
        return kfpVnDiscountId;
    }

    public void setKfpVnDiscountId(Integer kfpVnDiscountId) {
        this.kfpVnDiscountId = kfpVnDiscountId;
    }

    public String getSumSelection() {
        return sumSelection;
    }

    public void setSumSelection(String sumSelection) {
        this.sumSelection = sumSelection;
    }

    public Integer getCntRow() {
        return cntRow;
    }

    public void setCntRow(Integer cntRow) {
        this.cntRow = cntRow;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setDiscountDec(String discountDec) {
        this.discountDec = discountDec;
    }

    public String getDiscountDec() {
        return discountDec;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }
}
