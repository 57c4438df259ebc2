/*
 * View contract for the screen that shows subcategory products. Besides receiving results, it
 * exposes its Context and Activity, the current brand id, and UI actions such as showing progress,
 * image and counter dialogs, moving the list position and highlighting a selection.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.app.Activity;
import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IVsubCategoryProducts {

    void getMainCategorySuccess();

    void getMainCategoryFailed(String errorMessage);

    Context getContext();

    Activity getActivity();

    /**
     * This is an int, although getMainCategory receives brandId as a String.
     */
    int getBrandId();

    /**
     * Moves the list to the given position.
     */
    void changeRecPos(int position);

    void getsubCategoryProductsSuccess(boolean isSuggest, boolean isFilterActive);

    void getsubCategoryProductsFailed(String errorMessage, int errorType);

    void getBasketBadgeSuccess(Integer basketBadge);

    void getBasketBadgeFailed(String message);

    void showProgress();

    void productNotAvailable(String message);

    void doSearchWithNewParams(ParamsProducts paramsForSearch);

    void showImageDialog(String imageLink);

    void showCounterDialog(ProductList productResponseModel, int position);

    /**
     * The selection is identified by its string id, not by its position.
     */
    void selectSelection(String id);

    void addToCartSimilarSuccess(int position, AddToCart body);

    void addToCartSimilarFailed(String message, int errorType, int position);

    void refreshRow();

    void validateCountSuccess(ResponseCountValidate body, int pos, ProductList productResponseModel);

    void validateCountFailed(String message, int errorType);

    /**
     * Redraws the selection list after the presenter changes it.
     */
    void notifySelectionRec();

}
