/*
 * Declares the display-side counterpart: result callbacks with the same shapes as those in
 * IPDiscountDetails, plus operations to show progress, an image dialog by URL, a count dialog for
 * a product at a position, a chosen selection, a scroll position and a product-unavailable
 * message.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.app.Activity;
import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IVDiscountDetails {
    void doDiscountDetailsWithNewParams(ParamsProducts params);

    void notifySelectionRec();

    void getProductsSuccess(boolean hasFooter, boolean clear);

    void getProductsFailed(String message, int img);

    Context getContext();

    void getStepSuccess(Discount discount);

    void getStepFailed(String message, int img);

    /**
     * The whole validation response body is passed, together with the product and its list
     * position the request was made for.
     */
    void validateCountSuccess(ResponseCountValidate body, int pos, ProductList productList);

    void validateCountFailed(String message, int img);

    void addToCartSimilarSuccess(int pos, AddToCart body);

    void addToCartSimilarFailed(String message, int img, int pos);

    /**
     * Offered alongside getContext for callers that need an Activity specifically rather than a
     * plain Context.
     */
    Activity getActivity();

    void showProgress();

    void refreshRow();

    void showImageDialog(String url);

    /**
     * The selected position arrives as a String, unlike the int positions used elsewhere here.
     */
    void selectSelection(String selectedPos);

    void changeRecPos(int pos);

    void productNotAvailable(String message);

    void showCounterDialog(ProductList productList, int position);

    void getBasketBadgeSuccess(Integer numberOfRowBasket);

    void getBasketBadgeFailed(String message);
}
