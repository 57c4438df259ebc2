/*
 * Model of the products screen. It sends Retrofit requests for product pages, add-to-cart,
 * level-one categories and count validation, keeps the results in in-memory lists that adapters
 * read by position, and reports each outcome to the IPProducts it was built with. Each request
 * carries an encrypted value: the current time minus the stored APP_TIME preference, in
 * milliseconds. Responses follow one pattern. HTTP 200 with body code 200 updates the lists and
 * calls a success callback, anything else calls a failure callback, and a non-null popUp in any
 * HTTP-200 body is shown as a dialog. getProducts must run before deleteAllBrands or
 * setBrandForFilter, because those modify the params it saves.
 */
package com.ixvoria.api.homePage.products;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ResponseAddToCart;
import com.ixvoria.api.homePage.products.models.BrandSearch;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.products.models.ResponseNewProducts;
import com.ixvoria.api.homePage.products.models.category.Category;
import com.ixvoria.api.homePage.products.models.category.ResponseCategory;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MProducts implements IMProducts
{
	//---products
	private Context context;
	/**
	 * Target of every result callback below. It also supplies the Context in the constructor, so
	 * it must already be able to return one when MProducts is built.
	 */
	private IPProducts ipProducts;
	
	/**
	 * Brands offered for filtering. This list is replaced only when a products response brings a
	 * non-empty brand list.
	 */
	private List<BrandSearch> brandList = new ArrayList<>();
	/**
	 * Accumulates pages: getProducts appends to it, and only setBrandForFilter and clearLastSearch
	 * empty it.
	 */
	private List<ProductList> productLists = new ArrayList<>();
	/**
	 * Product refs that the server marks as being at the discount boundary. Each successful
	 * products or add-to-cart response replaces the whole list.
	 */
	private List<Integer> discountBoundaryProduct = new ArrayList<>();
	//---
	
	//---main categories
	private List<Category> levelOneCats = new ArrayList<>();
	//---
	
	//---search params
	private ParamsProducts paramsProducts;
	//---
	
	//---selection
	private List<Selection> selectOptions = new ArrayList<>();
	//---
	
	public MProducts(IPProducts ipProducts)
	{
		// Read once and kept, so later calls to getContext do not go back to the presenter.
		this.context = ipProducts.getContext();
		this.ipProducts = ipProducts;
	}
	
	//---inner methods
	public int getSelectionSize()
	{
		return selectOptions.size();
	}
	
	public Selection getSelectionAtPos(int pos)
	{
		// pos must be in 0 to getSelectionSize()-1, or List.get throws IndexOutOfBoundsException.
		return selectOptions.get( pos );
	}
	
	//mark products inside the discount boundary as animated
	private void setAnimatedProduct() {
		// Clears every flag first, so products that have left the boundary list stop animating.
		// Then each product whose ref equals any boundary entry is flagged. Example: refs [5, 7,
		// 9] with boundary [7] leave only 7 flagged. The cost is the number of products times the
		// number of boundary entries.
		for (int i = 0; i < productLists.size(); i++)
		{
			productLists.get(i).setOfferBoundaryAnimate(false);
		}
		
		for (int k = 0; k < productLists.size(); k++)
		{
			for (int i = 0; i < discountBoundaryProduct.size(); i++)
			{
				if (productLists.get(k).getProductRef().equals(discountBoundaryProduct.get(i)))
				{
					productLists.get(k).setOfferBoundaryAnimate(true);
				}
			}
		}
	}
	
	@Override
	public Context getContext()
	{
		return context;
	}
	
	@Override
	public void getProducts( ParamsProducts paramsProducts, int page, int psize )
	{
		// save search postParams
		this.paramsProducts = paramsProducts;
		// page and psize are sent as strings. The APP_TIME preference must hold a decimal
		// millisecond value, or Long.parseLong throws here before the call is queued.
		WebService.getClientAPI_PAKHSH_V3()
				  .create( WebServicesInterface.GET_PRODUCT.class )
				  .get( paramsProducts, page + "", psize + "",
						  CryptoManager.getShared().encrypt( (System.currentTimeMillis() - Long.parseLong(
								  Utils.getStringPreference( getContext(), BASE_PARAMS.APP_SETTING,
															 BASE_PARAMS.APP_TIME, "" ) )) + "" ) )
				  .enqueue( new Callback<ResponseNewProducts>()
				  {
					  @Override
					  public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response)
					  {
						  // There are two checks: the HTTP status here, then the code field inside
						  // the body. The popup further down is handled whatever the body code
						  // was.
						  if( response.code() == 200 )
						  {
							  if( response.body().getCode() == 200 )
							  {
								  // initial datas
								  productLists.addAll( response.body().getResponse().getProductLists() );
								  discountBoundaryProduct.clear();
								  discountBoundaryProduct.addAll( response.body().getResponse()
																		  .getDiscountBoundaryProduct() );
								  //----
								  if( response.body().getResponse().getBrandList().size() != 0 )
								  {
									  brandList.clear();
									  brandList.addAll( response.body().getResponse().getBrandList() );
								  }
								  // Runs after both lists are updated, so products from the new
								  // page also get their flags.
								  setAnimatedProduct();
								  //---check if any brand is unselected, to enable clearing the filter
								  boolean boolIsFilterActive = false;
								  // Any unselected brand means a filter is narrowing the results.
								  // Example: A selected and B unselected gives true. With no
								  // brands at all, the value stays false.
								  for (int i = 0; i < brandList.size(); i++)
								  {
									  if( !brandList.get(i).isSelected() )
									  {
										  boolIsFilterActive = true;
										  break;
									  }
								  }
								  //---
								  //action on success
								  ipProducts.getProductsSuccess( response.body().getResponse().getIsSuggest(),
																 boolIsFilterActive );
								  //---
								  ipProducts.updateBadgeCount( response.body().getResponse().getNumberOfRowBasket() );
							  }
							  else
							  {
								  // Passes the server's own message with the data-error icon id.
								  ipProducts.getProductsFailed( response.body().getMessage(),
																R.drawable.ic_data_error );
							  }
							  //---responsible to setup popup
							  if( response.body().getPopUp() != null )
							  {
								  new CustomProgressDialog()
										  .showDialogWebService( context, response.body().getPopUp().getText(),
																 response.body().getPopUp().getImageLink(),
																 response.body().getPopUp().getLink(),
																 response.body().getPopUp().getButtonText() );
							  }
						  }
						  else
						  {
							  ipProducts.getProductsFailed( getContext().getString( R.string.server_data_error_msg ),
															R.drawable.ic_data_error );
						  }
					  }
					  
					  @Override
					  public void onFailure(Call<ResponseNewProducts> call, Throwable t)
					  {
						  t.printStackTrace();
						  // Network or parsing failures use a different message and icon
						  // (ic_server_error) from bad-data replies.
						  ipProducts.getProductsFailed( getContext().getString( R.string.server_error_msg ),
														R.drawable.ic_server_error );
					  }
				  } );
	}
	
	@Override
	public void updateCount()
	{
		// Makes no request. It reuses the products-success callback with both flags true, so the
		// view redraws from the current lists.
		ipProducts.getProductsSuccess( true, true );
	}
	
	/**
	 * Empties brands and products, but leaves paramsProducts and the boundary list as they are.
	 * The success call then lets the view show the emptied lists.
	 */
	public void clearLastSearch()
	{
		brandList.clear();
		productLists.clear();
		ipProducts.getProductsSuccess( true, true );
	}
	
	//==brands
	public int getBrandListSize()
	{
		return brandList.size();
	}
	
	public BrandSearch getBrandAtPos( int pos )
	{
		return brandList.get( pos );
	}
	
	/**
	 * Sends the saved params with an empty brand-id list as the new search. paramsProducts is null
	 * until getProducts has run.
	 */
	public void deleteAllBrands()
	{
		List<Integer> selectedBrands = new ArrayList<>();
		paramsProducts.setBrandIds( selectedBrands );
		ipProducts.doSearchWithNewParams( paramsProducts );
	}
	
	/**
	 * Has two modes. If every brand is selected (no filter yet), tapping one narrows the search to
	 * that brand alone and ignores isSelected. Example: with A, B and C all selected, pos=1 gives
	 * ids [B]. If some brand is already unselected, the tapped brand takes isSelected and all
	 * selected ids are sent. Example: with only B selected, selecting pos 2 gives [B, C]. pos must
	 * be a valid index into brandList.
	 */
	public void setBrandForFilter( boolean isSelected, int pos )
	{
		List<Integer> selectedBrandsIds = new ArrayList<>();
		boolean unselectedFilterCurrently = false;
		for (int i = 0; i < brandList.size(); i++)
		{
			if( !brandList.get( i ).isSelected() )
			{
				unselectedFilterCurrently = true;
				break;
			}
		}
		
		//---some brands are already unselected
		if( unselectedFilterCurrently )
		{
			if( isSelected )
			{
				brandList.get( pos ).setSelected( true );
			}
			else
			{
				brandList.get( pos ).setSelected( false );
			}
			for (int i = 0; i < brandList.size(); i++)
			{
				if( brandList.get( i ).isSelected() )
				{
					selectedBrandsIds.add( brandList.get( i ).getId() );
				}
			}
			// Cleared so the first page of the new search is not appended to the old results.
			productLists.clear();
			paramsProducts.setBrandIds( selectedBrandsIds );
		}
		else
		{
			//---all brands are selected, keep only the chosen one
			for (int i = 0; i < brandList.size(); i++)
			{
				brandList.get( i ).setSelected( false );
			}
			brandList.get( pos ).setSelected( true );
			for (int i = 0; i < brandList.size(); i++)
			{
				if( brandList.get( i ).isSelected() )
				{
					selectedBrandsIds.add( brandList.get( i ).getId() );
				}
			}
			productLists.clear();
			paramsProducts.setBrandIds( selectedBrandsIds );
		}
		
		// The search runs with paramsProducts, which now holds only the chosen brand ids.
		ipProducts.doSearchWithNewParams( paramsProducts );
	}
	//==
	
	public int getProductsSize()
	{
		return productLists.size();
	}
	
	public ProductList getProductAtPos( int pos )
	{
		return productLists.get( pos );
	}
	
	@Override
	public void addToCartSimilar( ParamsAddToCart paramsAddToCart, final int pos )
	{
		// pos is captured for the callbacks and passed back unchanged. It is the row position at
		// request time, and the rows may have changed by the time the reply arrives.
		WebService.getClientAPI_PAKHSH_V3()
				  .create( WebServicesInterface.ADD_TO_CART.class )
				  .post( paramsAddToCart,
						  CryptoManager.getShared().encrypt( ( System.currentTimeMillis() - Long.parseLong(
								  Utils.getStringPreference( getContext(), BASE_PARAMS.APP_SETTING,
															 BASE_PARAMS.APP_TIME, "" ) ) ) + "" ) )
				  .enqueue( new Callback<ResponseAddToCart>()
				  {
					  @Override
					  public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response)
					  {
						  if( response.code() == 200 )
						  {
							  if( response.body().getCode() == 200 )
							  {
								  // The product is found by its id, not by pos: the list may have been
								  // cleared or reloaded (a brand filter change) before the reply.
								  for (ProductList product : productLists)
								  {
									  if( product.getProductRef().equals( paramsAddToCart.getProductId() ) )
									  {
										  product.setBasketSelection( response.body().getResponse().getSelection() );
									  }
								  }
								  // Replaced from the cart response and the flags recomputed, so
								  // the animation matches the boundary the server reports after
								  // this add.
								  discountBoundaryProduct.clear();
								  discountBoundaryProduct.addAll( response.body()
																		  .getResponse().getDiscountBoundaryProduct() );
								  setAnimatedProduct();
								  ipProducts.addToCartSimilarSuccess( pos, response.body()
																				   .getResponse() );
							  }
							  else if( response.body().getCode() == 400 )
							  {
								  ipProducts.addToCartSimilarFailed( response.body().getMessage(),
																	 R.drawable.ic_basket_out_of_stock,
																	 pos );
							  }
							  else
							  {
								  ipProducts.addToCartSimilarFailed( response.body().getMessage(),
																	 R.drawable.ic_data_error,
																	 pos );
							  }
							  //---responsible to setup popup
							  if( response.body().getPopUp() != null )
							  {
								  new CustomProgressDialog()
										  .showDialogWebService( context, response.body().getPopUp().getText(),
																 response.body().getPopUp().getImageLink(),
																 response.body().getPopUp().getLink(),
																 response.body().getPopUp().getButtonText() );
							  }
						  }
						  else
						  {
							  // A non-200 HTTP status reports the same message and icon as a bad
							  // body, tied to the same row.
							  ipProducts.addToCartSimilarFailed(getContext().getString( R.string.server_data_error_msg ),
																 R.drawable.ic_data_error, pos );
						  }
					  }
					  
					  @Override
					  public void onFailure(Call<ResponseAddToCart> call, Throwable t)
					  {
						  t.printStackTrace();
						  // A network failure here is reported so the view can reset that row.
						  ipProducts.addToCartSimilarFailed(getContext().getString( R.string.server_data_error_msg ),
															 R.drawable.ic_data_error, pos );
					  }
				  } );
	}
	
	public int getCatSize()
	{
		return levelOneCats.size();
	}
	
	public Category getCatAtPos( int pos )
	{
		return levelOneCats.get( pos );
	}
	
	@Override
	public void getMainCategory(String categoryId, String appTypeId, String brandId, String customerId)
	{
		// Also sends the SDK level, ANDROID_ID and app version code. It reads the time from the
		// Utils.APP_SETTING and Utils.APP_TIME keys, not the BASE_PARAMS keys the other requests
		// use.
		WebService.getClientAPI_PAKHSH_V3()
				  .create( WebServicesInterface.GET_MAIN_CAT.class )
				  .get( categoryId, appTypeId, brandId, customerId, Build.VERSION.SDK_INT + "",
						Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID ), BuildConfig.VERSION_CODE + "",
						CryptoManager.getShared().encrypt( ( System.currentTimeMillis() - Long.parseLong(
								Utils.getStringPreference( getContext(), Utils.APP_SETTING, Utils.APP_TIME, "" ) ) ) + "" ) )
				  .enqueue( new Callback<ResponseCategory>()
				  {
					  @Override
					  public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response)
					  {
						  if( response.code() == 200 )
						  {
							  if( response.body().getCode() == 200 )
							  {
								  // Replaced whole on success, so getCatAtPos positions always
								  // match the latest reply.
								  levelOneCats.clear();
								  levelOneCats.addAll( response.body().getResponse() );
								  ipProducts.getMainCategorySuccess();
							  }
							  else
							  {
								  // This failure callback takes only a message and no icon id.
								  ipProducts.getMainCategoryFailed( response.body().getMessage() );
							  }
							  
							  //---responsible to setup popup
							  if( response.body().getPopUp() != null )
							  {
								  new CustomProgressDialog()
										  .showDialogWebService( context, response.body().getPopUp().getText(),
																 response.body().getPopUp().getImageLink(),
																 response.body().getPopUp().getLink(),
																 response.body().getPopUp().getButtonText() );
							  }
						  }
						  else
						  {
							  // Uses a fixed literal message rather than a string resource.
							  ipProducts.getMainCategoryFailed( "خطای داده های سرور" );
						  }
					  }
					  
					  @Override
					  public void onFailure(Call<ResponseCategory> call, Throwable t)
					  {
						  t.printStackTrace();
						  // Passes the exception's message as is, and Throwable.getMessage can
						  // return null.
						  ipProducts.getMainCategoryFailed( t.getMessage() );
					  }
				  } );
	}
	
	@Override
	public void validateCount( ParamsValidator paramsValidator, final int pos, final ProductList productList )
	{
		WebService.getClientAPI_PAKHSH_V3()
				  .create( WebServicesInterface.COUNT_VALIDATOR.class )
				  .post( paramsValidator,
						  CryptoManager.getShared().encrypt( ( System.currentTimeMillis() - Long.parseLong(
								  Utils.getStringPreference( getContext(), BASE_PARAMS.APP_SETTING,
															 BASE_PARAMS.APP_TIME, "" ) ) ) + "" ) )
				  .enqueue( new Callback<ResponseCountValidate>()
				  {
					  @Override
					  public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response)
					  {
						  if( response.code() == 200 )
						  {
							  if( response.body().getCode() == 200 )
							  {
								  // Replaced only on body code 200, so a failed validation leaves
								  // the earlier options readable.
								  selectOptions.clear();
								  selectOptions.addAll( response.body().getResponse().getSelectOptions() );
								  ipProducts.validateCountSuccess( response.body(), pos, productList );
							  }
							  else
							  {
								  ipProducts.validateCountFailed( response.body().getMessage(),
																  R.drawable.ic_data_error );
							  }
							  //---responsible to setup popup
							  if( response.body().getPopUp() != null )
							  {
								  new CustomProgressDialog()
										  .showDialogWebService( context, response.body().getPopUp().getText(),
																 response.body().getPopUp().getImageLink(),
																 response.body().getPopUp().getLink(),
																 response.body().getPopUp().getButtonText() );
							  }
						  }
						  else
						  {
							  ipProducts.validateCountFailed( getContext().getString( R.string.server_data_error_msg ),
															  R.drawable.ic_data_error );
						  }
					  }
					  
					  @Override
					  public void onFailure(Call<ResponseCountValidate> call, Throwable t)
					  {
						  t.printStackTrace();
						  ipProducts.validateCountFailed( getContext().getString( R.string.server_error_msg ),
														  R.drawable.ic_server_error );
					  }
				  } );
	}
	
	@Override
	public void updateSelected( int selectPosition, boolean isSelected )
	{
		// Single choice: every option is cleared, then the chosen one takes isSelected, so passing
		// false leaves nothing selected. Example: with b selected in [a, b, c], updateSelected(2,
		// true) leaves only c selected. selectPosition must be a valid index.
		for (int i = 0; i < selectOptions.size(); i++)
		{
			selectOptions.get( i ).setSelect( false );
		}
		
		selectOptions.get( selectPosition ).setSelect( isSelected );
		// Tells the presenter after the flags change, so the list it redraws already shows the new
		// choice.
		ipProducts.notifySelectionRec();
	}
}
