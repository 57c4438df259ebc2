/*
 * Request body for changing the basket: a mobile string, a basket type and a list of Row entries,
 * each written by Gson under its SerializedName key.
 */
package com.ixvoria.api.homePage.basket.models.modifyBasket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParamsModifyBasket implements Serializable {

    private final static long serialVersionUID = 4321277469196255531L;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("basketType")
    @Expose
    private Integer basketType;
    @SerializedName("rows")
    @Expose
    private List<Row> rows = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getBasketType() {
        return basketType;
    }

    public void setBasketType(Integer basketType) {
        this.basketType = basketType;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

}
