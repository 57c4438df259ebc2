/*
 * Declares what the products presenter can ask of its model. In MProducts, getProducts,
 * addToCartSimilar, getMainCategory and validateCount start network requests and return at once,
 * and their outcomes arrive later through IPProducts. updateSelected changes local selection
 * state, and updateCount only triggers a redraw.
 */
package com.ixvoria.api.homePage.products;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IMProducts
{
	void getProducts(ParamsProducts paramsProducts, int pageNumber, int pageSize);
	
	void addToCartSimilar(ParamsAddToCart paramsAddToCart, int position);
	
	void getMainCategory( String categoryId, String appTypeId, String brandId, String customerId );
	
	void validateCount( ParamsValidator paramsValidator, int pos, ProductList productList );
	
	void updateSelected( int selectPosition, boolean isSelected );
	
	void updateCount();
	
	Context getContext();
}
