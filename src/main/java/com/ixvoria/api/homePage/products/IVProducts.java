/*
 * View contract for the products screen. Most methods repeat IPProducts' result callbacks with the
 * same names and parameter types, so outcomes can be handed to the view unchanged. The rest
 * (changeRecPos, productNotAvailable, showImageDialog, showProgress, selectSelection,
 * showCounterDialog and getActivity) are view-side actions with no counterpart in IPProducts.
 */
package com.ixvoria.api.homePage.products;

import android.app.Activity;
import android.content.Context;

import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;

public interface IVProducts
{
	void getProductsSuccess(boolean isSuggest, boolean isFilterAvailable );
	
	void getProductsFailed( String error, int errorType );
	
	void refreshRow();
	
	void updateBadgeCount( int count );
	
	void addToCartSimilarSuccess ( int pos , AddToCart addToCart );
	
	void addToCartSimilarFailed(String errorMsg, int errorType, int pos );
	
	void getMainCategorySuccess();
	
	void getMainCategoryFailed( String error );
	
	void validateCountSuccess ( ResponseCountValidate countValidate, int position , ProductList productList );
	
	void validateCountFailed( String errorMsg, int errorType );
	
	void changeRecPos ( int recPos );
	
	void productNotAvailable( String error );
	
	void showImageDialog ( String link );
	
	void showProgress();
	
	void selectSelection( String title );
	
	void notifySelectionRec();
	
	void doSearchWithNewParams( ParamsProducts paramsProducts );
	
	void showCounterDialog( ProductList productList, int pos );
	
	Activity getActivity();
	
	Context getContext();
}
