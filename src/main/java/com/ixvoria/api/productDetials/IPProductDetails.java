/*
 * Defines the presenter contract, pairing each request with callbacks. getProductDetails,
 * addToCart, makeProductFave and validateCount each have a Success method and a Failed method.
 * Every Failed method takes a message and an int error code. getContext and notifySelectionRec let
 * adapters and the model reach the screen's context and its selection list.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.productDetials.models.ProductDetails;

/*
 * Presenter of ProductDetails
 * p =>  presenter
 * */
public interface IPProductDetails {

    void getProductDetails(String productId, String customerId, String appTypeId);

    void getProductDetailsSuccess(ProductDetails productDetails);

    void getProductDetailsFailed(String errorMsg, int errorCode);

    void addToCart(ParamsAddToCart paramsAddToCart);

    void addToCartSuccess(AddToCart addToCart);

    void addToCartFailed(String errorMsg, int errorCode);

    void makeProductFave(ParamsFave paramsFave);

    void makeProductFaveSuccess();

    void makeProductFaveFailed(String errorMsg, int errorCode);

    void validateCount(ParamsValidator paramsValidator, ProductDetails productDetails);

    /**
     * The ProductDetails passed to validateCount comes back here with the result, so the caller
     * can tell which product was validated.
     */
    void validateCountSuccess(ResponseCountValidate responseCountValidate, ProductDetails productDetails);

    void validateCountFailed(String errorMsg, int errorCode);

    Context getContext();

    /**
     * Used after a selection changes so that the selection list redraws.
     */
    void notifySelectionRec();

}
