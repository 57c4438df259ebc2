/*
 * Defines what the screen must do with presenter results. It mirrors the presenter's Success and
 * Failed callbacks, including the ProductDetails that accompanies a count validation. It adds UI
 * actions beyond the presenter contract: a video dialog taking a url and a title, a counter dialog
 * for a product, selection by id, and redrawing the selection list.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.productDetials.models.ProductDetails;

/*
 * View of ProductDetails
 * v =>  views
 * */
public interface IVProductDetails {

    void getProductDetailsSuccess(ProductDetails productDetails);

    void getProductDetailsFailed(String errorMsg, int errorCode);

    void addToCartSuccess(AddToCart addToCart);

    void addToCartFailed(String errorMsg, int errorCode);

    void makeProductFaveSuccess();

    void makeProductFaveFailed(String errorMsg, int errorCode);

    void validateCountSuccess(ResponseCountValidate responseCountValidate, ProductDetails productDetails);

    void validateCountFailed(String errorMsg, int errorCode);

    void showVideoDialog(String videoUrl, String title);

    void showCounterDialog(ProductDetails productDetails);

    /**
     * Selection is addressed by id string here, while the model's updateSelected works by adapter
     * position.
     */
    void selectSelection(String selectionId);

    Context getContext();

    void notifySelectionRec();
}
