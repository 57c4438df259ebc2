/*
 * Presenter contract for the products screen. It repeats some of IMProducts' requests
 * (getProducts, getMainCategory, validateCount, updateCount) and many of IVProducts' result
 * methods. MProducts holds an IPProducts and calls its Success and Failed methods,
 * updateBadgeCount, doSearchWithNewParams and notifySelectionRec from its response callbacks. It
 * reads getContext once, in its constructor.
 */
package com.ixvoria.api.homePage.products;

import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IPProducts
{
	void getProducts( ParamsProducts paramsProducts, int pageNumber, int pageSize );
	
	void getProductsSuccess(boolean isSuggest, boolean isFilterAvailable );
	
	/**
	 * In MProducts, errorType is a drawable resource id, such as R.drawable.ic_data_error, not a
	 * numeric error code.
	 */
	void getProductsFailed( String error, int errorType );
	
	void doSearchWithNewParams( ParamsProducts paramsProducts );
	
	void refreshRow();
	
	void updateBadgeCount( int count );
	
	void addToCartSimilarSuccess ( int position , AddToCart addToCart );
	
	void addToCartSimilarFailed(String errorMsg, int errorType, int position );
	
	void getMainCategory( String categoryId, String appTypeId, String brandId, String customerId );
	
	void getMainCategorySuccess();
	
	void getMainCategoryFailed( String error );
	
	void validateCount( ParamsValidator paramsValidator, int pos , ProductList productList );
	
	void notifySelectionRec();
	
	Context getContext();
	
	void validateCountSuccess ( ResponseCountValidate countValidate, int position , ProductList productList );
	
	void validateCountFailed(String errorMsg, int errorType );
	
	void updateCount();
}
