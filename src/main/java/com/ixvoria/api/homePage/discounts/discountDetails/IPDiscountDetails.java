/*
 * Declares a two-way contract for the discount-details data work: request methods (product pages,
 * discount steps, count validation, basket badge, redraw) and the success and failure callbacks
 * that MDiscountDetails invokes on the object passed to its constructor when each network call
 * finishes.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IPDiscountDetails {
    void doDiscountDetailsWithNewParams(ParamsProducts params);

    void notifySelectionRec();

    void getProducts(ParamsProducts params, int pageNumber, int pageSize);

    /**
     * MDiscountDetails passes the response's isSuggest flag as hasFooter with clear false after
     * appending a page, and true, true from updateCount and clearLastDiscountDetails.
     */
    void getProductsSuccess(boolean hasFooter, boolean clear);

    /**
     * Each failure callback gets a message and a drawable resource id, either the data-error or
     * the server-error icon.
     */
    void getProductsFailed(String message, int img);

    /**
     * MDiscountDetails reads this in its constructor, so it must already return a usable Context
     * then.
     */
    Context getContext();

    void refreshRow();

    void getStep();

    void getStepSuccess(Discount discount);

    void getStepFailed(String message, int img);

    void validateCount(ParamsValidator params, int pos, ProductList productList);

    void validateCountSuccess(ResponseCountValidate response, int pos, ProductList productList);

    void validateCountFailed(String message, int img);

    void addToCartSimilarSuccess(int pos, AddToCart body);

    /**
     * pos is the productLists index of the item whose add-to-cart failed.
     */
    void addToCartSimilarFailed(String message, int img, int pos);

    void getBasketBadge(ParamsBadge paramsBadge);

    void getBasketBadgeSuccess(Integer numberOfRowBasket);

    void getBasketBadgeFailed(String message);

    void updateCount();
}
