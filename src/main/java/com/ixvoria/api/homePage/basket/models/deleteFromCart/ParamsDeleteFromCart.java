package com.ixvoria.api.homePage.basket.models.deleteFromCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One basket row to delete; deleteFromCart sends a JSON array of these.
 */
public class ParamsDeleteFromCart implements Serializable {

    private final static long serialVersionUID = -1019452074894911718L;
    /**
     * Identifies a basket row, not a product. If left unset it is null and Gson omits it.
     */
    @SerializedName("basketId")
    @Expose
    private Integer basketId;

    public void setBasketId(Integer basketId) {
        this.basketId = basketId;
    }

}
