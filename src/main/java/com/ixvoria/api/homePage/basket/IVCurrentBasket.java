/*
 * UI contract for the current-basket screen. It covers showing and hiding progress, success and
 * failure callbacks mirroring IPCurrentBasket, and dialogs for editing a row's count, confirming a
 * count change, confirming a deletion and warning before changing a row. Failure callbacks take a
 * message and a drawable resource id.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;

public interface IVCurrentBasket {

    public Context getContext();

    public void showProgress();

    public void dismissProgress();

    public void getCurrentBasketSuccess(ResponseBaskets body, boolean addAnimation);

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

    public void insertOrderFailed(String msg, int resImg, int code);

    public void showCounterDialog(BasketRow basketRow, int pos);

    /**
     * Here the image is a String, unlike the int drawable ids that the failure callbacks take.
     */
    public void showAlertForChangingRow(int pos, String msg, String img);

    /**
     * Same signature as IPCurrentBasket.notifySelectionRec, which MCurrentBasket triggers after
     * each selection change.
     */
    public void notifySelectionRec();

    public void selectSelection(String selection);

    public void showAlertForChangeCount(ParamsAddToCart params, String msg, String img);

    public void showAlertForDeleteFromCart(BasketRow basketRow);
}
