/*
 * Presenter contract for the subcategory products screen. It pairs each request from the view with
 * the model's success and failure callbacks, for example getsubCategoryProducts with
 * getsubCategoryProductsSuccess and getsubCategoryProductsFailed.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IPsubCategoryProducts {
    Context getContext();

    void getMainCategory(String categoryId, String appTypeId, String brandId, String customerId);

    void getMainCategorySuccess();

    void getMainCategoryFailed(String errorMessage);

    void getsubCategoryProducts(ParamsProducts paramsProducts, int page,int perPage);

    /**
     * isFilterActive is true when at least one brand of the filter is unselected.
     */
    void getsubCategoryProductsSuccess(boolean isSuggest, boolean isFilterActive);

    void getsubCategoryProductsFailed(String errorMessage, int errorType);

    void doSearchWithNewParams(ParamsProducts paramsProducts);

    void refreshRow();

    /**
     * The position given to the add-to-cart request comes back with the server's AddToCart result.
     */
    void addToCartSimilarSuccess(int position, AddToCart addToCart);

    /**
     * The failure also carries the position, so the same row can be restored.
     */
    void addToCartSimilarFailed(String message, int errorType, int position);

    void getBasketBadge(ParamsBadge paramsBadge);

    void getBasketBadgeSuccess(Integer basketBadge);

    void getBasketBadgeFailed(String message);

    void updateCount();

    /**
     * Asks the view to redraw the selection list.
     */
    void notifySelectionRec();

    /**
     * The position and product are handed on to validateCountSuccess alongside the server
     * response.
     */
    void validateCount(ParamsValidator paramsValidator, int pos, ProductList productResponseModel);

    void validateCountSuccess(ResponseCountValidate body, int pos, ProductList productResponseModel);

    void validateCountFailed(String message, int errorType);
}
