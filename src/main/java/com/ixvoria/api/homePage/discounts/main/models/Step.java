/*
 * Holds one step of a discount, read by Gson from the "steps" array inside a Discount's JSON. The
 * range bounds and the percent are kept as strings exactly as received. isAchieved is the only
 * primitive field, so a missing key leaves it false, while any other missing field stays null.
 */
package com.ixvoria.api.homePage.discounts.main.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Step implements Serializable {

    /**
     * Fixed so that serialized steps stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -635341813460311412L;

    @SerializedName("kfpVnDiscountStepId")
    @Expose
    private Integer kfpVnDiscountStepId;
    /**
     * Both bounds are strings, so any numeric comparison against a selection needs the caller to
     * parse them first.
     */
    @SerializedName("selectionFrom")
    @Expose
    private String selectionFrom;
    @SerializedName("selectionTo")
    @Expose
    private String selectionTo;
    /**
     * A string, not a number, so "10" and "10.0" are different values here.
     */
    @SerializedName("discountPercent")
    @Expose
    private String discountPercent;
    /**
     * The JSON key is "imageLink", the same key that Discount uses for its image field.
     */
    @SerializedName("imageLink")
    @Expose
    private String imgLink;
    /**
     * An Integer, so it is null when the key is absent, and unboxing it would then throw.
     */
    @SerializedName("step")
    @Expose
    private Integer step;
    @SerializedName("discountStepTitle")
    @Expose
    private String discountStepTitle;
    @SerializedName("bonusDescription")
    @Expose
    private String bonusDescription;
    /**
     * Gson binds this field by its annotation. The isAchieved/setAchieved accessor pair plays no
     * part in parsing.
     */
    @SerializedName("isAchieved")
    @Expose
    private boolean isAchieved=false;

    public boolean isAchieved() {
        return isAchieved;
    }

    public void setAchieved(boolean achieved) {
        isAchieved = achieved;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    public String getDiscountStepTitle() {
        return discountStepTitle;
    }

    public void setDiscountStepTitle(String discountStepTitle) {
        this.discountStepTitle = discountStepTitle;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getKfpVnDiscountStepId() {
        return kfpVnDiscountStepId;
    }

    public void setKfpVnDiscountStepId(Integer kfpVnDiscountStepId) {
        this.kfpVnDiscountStepId = kfpVnDiscountStepId;
    }

    public String getSelectionFrom() {
        return selectionFrom;
    }

    public void setSelectionFrom(String selectionFrom) {
        this.selectionFrom = selectionFrom;
    }

    public String getSelectionTo() {
        return selectionTo;
    }

    public void setSelectionTo(String selectionTo) {
        this.selectionTo = selectionTo;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }
}
