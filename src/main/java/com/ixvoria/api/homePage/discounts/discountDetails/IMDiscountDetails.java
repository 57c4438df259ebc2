/*
 * Declares the work the discount-details screen's model offers: paged product loading, count
 * validation, adding to the cart, step and basket-badge queries, and selection updates, together
 * with a Context for them.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IMDiscountDetails {

    Context getContext();

    /**
     * pageNo chooses which page to load and limit sets how many products it holds.
     */
    void getProducts(ParamsProducts paramsProducts, int pageNo, int limit);

    void validateCount(ParamsValidator paramsValidator, int pos, ProductList product);

    void addToCartSimilar(ParamsAddToCart paramsAddToCart, int pos);

    void getStep();

    void getBasketBadge(ParamsBadge paramsBadge);

    void updateSelected(int pos, boolean selected);

    void updateCount();
}
