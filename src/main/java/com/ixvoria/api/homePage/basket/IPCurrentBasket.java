/*
 * Links the UI contract IVCurrentBasket with MCurrentBasket. Its request methods (load, change
 * count, delete, order, validate, next basket) share names and signatures with IMCurrentBasket.
 * Its Success and Failed callbacks are what MCurrentBasket calls when a request finishes, and most
 * match an IVCurrentBasket method with the same signature. Failures carry a message plus a
 * drawable resource id for an error image.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;

import java.util.List;

public interface IPCurrentBasket {

    public Context getContext();

    public void getCurrentBasketSuccess(ResponseBaskets response, boolean addAnimation);

    public void getCurrentBasketFailed(String msg, int resImg);

    public void cantModifyBasket(String msg, int resImg);

    public void modifyBasketSuccess();

    public void changeProductCountSuccess();

    public void changeProductCountFailed(String msg, int resImg);

    public void deleteFromCartSuccess();

    public void deleteFromCartFailed(String msg, int resImg);

    public void validateCountSuccess(ResponseCountValidate response, int pos, BasketRow basketRow);

    public void validateCountFailed(String msg, int resImg);

    public void insertOrderSuccess(String msg);

    /**
     * code is the server's own body code when the server replied with a non-200 code.
     * MCurrentBasket passes 0 when there was a non-200 HTTP status or a transport failure.
     */
    public void insertOrderFailed(String msg, int resImg, int code);

    public void getCurrentBasket(String basketType, String customer,
                                 String appTypeId, boolean addAnimation);

    public void changeProductCount(ParamsAddToCart params);

    public void deleteFromCart(List<ParamsDeleteFromCart> list);

    public void insertOrder(ParamsInsertOrder params);

    public void validateCount(ParamsValidator params, int pos, BasketRow basketRow);

    public void changeToNextBasket(int position);

    /**
     * MCurrentBasket.updateSelected calls this after it has finished changing the selection flags.
     */
    public void notifySelectionRec();
}
