/*
 * Model contract for the subcategory products screen: loading the main category and paged product
 * lists, adding to the cart, fetching the basket badge, validating counts and setting the selected
 * flag by position.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IMsubCategoryProducts {
    Context getContext();

    void getMainCategory(String categoryId, String appTypeId, String brandId, String customerId);

    /**
     * page and perPage together choose one slice of the results.
     */
    void getsubCategoryProducts(ParamsProducts paramsProducts, int page,int perPage);

    void addToCartSimilar(ParamsAddToCart paramsAddToCart, int position);

    void getBasketBadge(ParamsBadge paramsBadge);

    void updateCount();

    /**
     * The position and product passed here return with the validation result.
     */
    void validateCount(ParamsValidator paramsValidator, int pos, ProductList productList);

    void updateSelected(int selectedPos, boolean isSelected);

}
