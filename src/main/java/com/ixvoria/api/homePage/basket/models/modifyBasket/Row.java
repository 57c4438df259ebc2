package com.ixvoria.api.homePage.basket.models.modifyBasket;

import java.io.Serializable;

/**
 * One row of ParamsModifyBasket. Nothing reads or fills a row, so it has no members.
 */
public class Row implements Serializable {

    /**
     * With no fields, each row serializes as an empty JSON object.
     */
    private final static long serialVersionUID = 289987330158328458L;

}
