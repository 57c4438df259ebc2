/*
 * Declares the model-side operations for the product screen. They fetch details by product,
 * customer and app-type ids, add to cart, mark a favourite, and validate a count for a given
 * ProductDetails. It also exposes a context and updateSelected, which is keyed by adapter position
 * and takes a selected flag.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.productDetials.models.ProductDetails;

public interface IMProductDetails {

    void getProductDetails(String productId, String customerId, String appTypeId);

    void addToCart(ParamsAddToCart paramsAddToCart);

    void makeProductFave(ParamsFave paramsFave);

    void validateCount(ParamsValidator paramsValidator, ProductDetails productDetails);

    Context getContext();

    void updateSelected(int adapterPosition, boolean selected);
}
