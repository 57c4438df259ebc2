/*
 * Holds one item of ResponseValid's "selectOptions" list, with two string fields from the JSON and
 * a local select flag.
 */
package com.ixvoria.api.homePage.basket.models.countValidator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Selection implements Serializable {

    private final static long serialVersionUID = 6632478767686848448L;
    @SerializedName("selectView")
    @Expose
    private String selectView;
    @SerializedName("selectOptions")
    @Expose
    private String selectOptions;

    private Boolean select = false;

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public String getSelectView() {
        return selectView;
    }

    public void setSelectView(String selectView) {
        this.selectView = selectView;
    }

    public String getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(String selectOptions) {
        this.selectOptions = selectOptions;
    }
}
