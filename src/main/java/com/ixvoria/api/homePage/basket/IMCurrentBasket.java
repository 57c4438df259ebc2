/*
 * Request side of the current-basket logic: load the basket, change a product count, delete items,
 * place an order, validate a count and update the local selection. In MCurrentBasket these return
 * nothing; results arrive later through IPCurrentBasket callbacks.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;

import java.util.List;

public interface IMCurrentBasket {

    public Context getContext();

    public void getCurrentBasket(String basketType, String customer,
                                 String appTypeId, boolean addAnimation);

    public void changeProductCount(ParamsAddToCart params);

    public void deleteFromCart(List<ParamsDeleteFromCart> list);

    public void insertOrder(ParamsInsertOrder params);

    /**
     * The implementation does not send pos and basketRow to the server. It hands them back
     * unchanged in validateCountSuccess so the caller knows which row the answer belongs to.
     */
    public void validateCount(ParamsValidator params, int pos, BasketRow basketRow);

    public void updateSelected(int pos, boolean select);

    public void changeToNextBasket(int position);

}
