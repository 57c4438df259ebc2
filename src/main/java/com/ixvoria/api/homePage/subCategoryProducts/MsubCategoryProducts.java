/*
 * Model for a subcategory product screen. It keeps the loaded products, brands, categories,
 * discount-boundary product ids and count options in memory, fills them from asynchronous Retrofit
 * calls, and reports each outcome through the IPsubCategoryProducts callbacks. The presenter reads
 * the results back through the size and at-position getters. Every request carries an encrypted
 * value: the current time minus a stored app-time preference. That preference must parse as a
 * long, or Long.parseLong throws before the call is queued. getsubCategoryProducts must run before
 * the brand-filter methods, and validateCount must run before the selection methods, because each
 * later method reads state the earlier one stored.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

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
import com.ixvoria.api.homePage.home.models.ParamsBadge;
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

public class MsubCategoryProducts implements IMsubCategoryProducts {

    /**
     * Callback target for every result. It is also the source of the Context captured in the
     * constructor.
     */
    private IPsubCategoryProducts ipsubCategoryProducts;
    private Context context;
    /**
     * Brands offered as filters. Each one's selected flag is the filter state that
     * setBrandForFilter reads and rewrites.
     */
    private List<BrandSearch> brandList = new ArrayList<>();
    /**
     * Products across all loaded pages. Page results are appended, and the list is emptied only by
     * clearLastSearch and setBrandForFilter.
     */
    private List<ProductList> productLists = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    /**
     * Product refs that the last product or add-to-cart response marked as discount-boundary.
     * setAnimatedProduct uses them to flag products.
     */
    private List<Integer> discountBoundaryProduct = new ArrayList<>();
    /**
     * Count options from the last successful validateCount, which replaces them whole.
     */
    private List<Selection> selectOptions = new ArrayList<>();

    public MsubCategoryProducts(IPsubCategoryProducts ipsubCategoryProducts) {
        // The context is read once here, so the presenter must already be able to supply it when
        // the model is built.
        this.context = ipsubCategoryProducts.getContext();
        this.ipsubCategoryProducts = ipsubCategoryProducts;
    }

    public int getSelectionSize() {
        return selectOptions.size();
    }

    /**
     * pos must be below getSelectionSize(), or List.get throws.
     */
    public Selection getSelectionAtPos(int pos) {
        return selectOptions.get(pos);
    }

    /**
     * Recomputes every product's animate flag from scratch, so flags left by earlier responses are
     * dropped. For example, products with refs 5, 7 and 9 and a boundary list of [7] leave only
     * product 7 flagged. The nested loops cost products times boundary entries.
     */
    private void setAnimatedProduct() {
        for (int i = 0; i < productLists.size(); i++) {
            productLists.get(i).setOfferBoundaryAnimate(false);
        }
        for (int i = 0; i < productLists.size(); i++) {
            for (int j = 0; j < discountBoundaryProduct.size(); j++) {
                if (productLists.get(i).getProductRef().equals(discountBoundaryProduct.get(j))) {
                    productLists.get(i).setOfferBoundaryAnimate(true);
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Params from the last product request. The brand-filter methods edit this object and pass it
     * back for a new search, so it is null until getsubCategoryProducts has run.
     */
    private ParamsProducts paramssubCategoryProducts;

    @Override
    public void getsubCategoryProducts(ParamsProducts paramssubCategoryProducts, int page, int perPage) {
        this.paramssubCategoryProducts = paramssubCategoryProducts;
        // page and perPage are sent as strings. The last argument is the encrypted elapsed
        // milliseconds since the stored app time.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_PRODUCT.class).get(paramssubCategoryProducts, page + "", perPage + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseNewProducts>() {
            @Override
            public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {

                // The HTTP status and the body's own code are checked separately. Only HTTP 200
                // has a body here, and only body code 200 carries products.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // New products are appended rather than replacing the old ones, so
                        // successive pages build one list.
                        productLists.addAll(response.body().getResponse().getProductLists());
                        discountBoundaryProduct.clear();
                        discountBoundaryProduct.addAll(response.body().getResponse().getDiscountBoundaryProduct());
                        // An empty brand list in a response keeps the brands already shown, so
                        // later pages do not wipe the filter list.
                        if (response.body().getResponse().getBrandList().size() != 0) {
                            brandList.clear();
                            brandList.addAll(response.body().getResponse().getBrandList());
                        }
                        // Runs after the boundary list is replaced and the new page is appended,
                        // so flags cover both old and new products.
                        setAnimatedProduct();

                        boolean isFilterActive = false;
                        // The filter counts as active when at least one brand is unselected. With
                        // every brand selected, or no brands at all, it is reported inactive.
                        for (int i = 0; i < brandList.size(); i++) {
                            if (!brandList.get(i).isSelected()) {
                                isFilterActive = true;
                                break;
                            }
                        }
                        ipsubCategoryProducts.getsubCategoryProductsSuccess(
                                response.body().getResponse().getIsSuggest(), isFilterActive);
                    } else {
                        ipsubCategoryProducts.getsubCategoryProductsFailed(
                                response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    // The server popup is shown whenever HTTP is 200, whether the body code is a
                    // success or an error.
                    if (response.body().getPopUp() != null) new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                } else {
                    ipsubCategoryProducts.getsubCategoryProductsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseNewProducts> call, Throwable t) {
                t.printStackTrace();
                ipsubCategoryProducts.getsubCategoryProductsFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
            }
        });
    }

    @Override
    public void updateCount() {
        // Reuses the success callback with both flags true, so the view just redraws from the
        // current lists.
        ipsubCategoryProducts.getsubCategoryProductsSuccess(true, true);
    }

    /**
     * Empties products and brands but keeps the boundary ids, the count options and the stored
     * params.
     */
    public void clearLastSearch() {
        brandList.clear();
        productLists.clear();
        ipsubCategoryProducts.getsubCategoryProductsSuccess(true, true);
    }


    public int getBrandListSize() {
        return brandList.size();
    }

    public BrandSearch getBrandAtPos(int pos) {
        return brandList.get(pos);
    }

    /**
     * Sends an empty brand id list with the stored params and leaves the new search to the
     * presenter. Neither the brand selected flags nor the product list are changed here.
     */
    public void deleteAllBrands() {
        List<Integer> brandFilter = new ArrayList<>();
        paramssubCategoryProducts.setBrandIds(brandFilter);
        ipsubCategoryProducts.doSearchWithNewParams(paramssubCategoryProducts);
    }

    /**
     * pos must index brandList. For example, with brands A, B and C all selected, tapping B leaves
     * only B selected and sends filter [B]. Checking C next sends [B, C]. Unchecking the last
     * selected brand sends an empty filter.
     */
    public void setBrandForFilter(boolean checked, int pos) {
        boolean isOneUnchecked = false;
        List<Integer> brandFilter = new ArrayList<>();

        for (int i = 0; i < brandList.size(); i++) {
            if (!brandList.get(i).isSelected()) {
                isOneUnchecked = true;
                break;
            }
        }

        // once some brand is unselected, a tap sets only that brand; while every brand is selected, it narrows the filter to that brand alone
        if (isOneUnchecked) {
            if (checked) {
                brandList.get(pos).setSelected(true);
            } else {
                brandList.get(pos).setSelected(false);
            }
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).isSelected()) {
                    brandFilter.add(brandList.get(i).getId());
                }
            }
            // Products are cleared before the new search so that results for the new filter are
            // not appended to the old list.
            productLists.clear();
            paramssubCategoryProducts.setBrandIds(brandFilter);
        } else {
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setSelected(false);
            }
            brandList.get(pos).setSelected(true);
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).isSelected()) {
                    brandFilter.add(brandList.get(i).getId());
                }
            }
            productLists.clear();
            paramssubCategoryProducts.setBrandIds(brandFilter);
        }
        ipsubCategoryProducts.doSearchWithNewParams(paramssubCategoryProducts);
    }


    public int getsubCategoryProductsSize() {
        return productLists.size();
    }

    public ProductList getProductAtPos(int pos) {
        return productLists.get(pos);
    }

    @Override
    public void addToCartSimilar(ParamsAddToCart paramsAddToCart, final int pos) {
        // pos is not used to find the product. It is only handed back to the presenter's
        // callbacks.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.ADD_TO_CART.class).post(paramsAddToCart, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseAddToCart>() {
            @Override
            public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The product is found by its id, not by pos: the list may have been cleared
                        // or reloaded (a brand filter change) while the request was running.
                        for (ProductList product : productLists) {
                            if (product.getProductRef().equals(paramsAddToCart.getProductId())) product.setBasketSelection(response.body().getResponse().getSelection());
                        }
                        // An add-to-cart response can change which products are discount-boundary,
                        // so the flags are recomputed over the whole list.
                        discountBoundaryProduct.clear();
                        discountBoundaryProduct.addAll(response.body().getResponse().getDiscountBoundaryProduct());
                        setAnimatedProduct();
                        ipsubCategoryProducts.addToCartSimilarSuccess(pos, response.body().getResponse());
                    } else if (response.body().getCode() == 400) {
                        ipsubCategoryProducts.addToCartSimilarFailed(response.body().getMessage(), R.drawable.ic_basket_out_of_stock, pos);
                    } else {
                        ipsubCategoryProducts.addToCartSimilarFailed(response.body().getMessage(), R.drawable.ic_data_error, pos);
                    }
                    if (response.body().getPopUp() != null) new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                } else {
                    // Unlike the other requests, both a bad HTTP status and a network failure here
                    // use the data-error message and icon.
                    ipsubCategoryProducts.addToCartSimilarFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error, pos);
                }
            }

            @Override
            public void onFailure(Call<ResponseAddToCart> call, Throwable t) {
                t.printStackTrace();
                ipsubCategoryProducts.addToCartSimilarFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error, pos);
            }
        });
    }

    public int getCatSize() {
        return categories.size();
    }

    /**
     * pos must be below getCatSize().
     */
    public Category getCatAtPos(int pos) {
        return categories.get(pos);
    }

    @Override
    public void getMainCategory(String categoryId, String appTypeId, String brandId, String customerId) {
        // This request also sends the SDK level, the device ANDROID_ID and the version code.
        // Its elapsed-time header reads the Utils setting keys instead of BASE_PARAMS.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_MAIN_CAT.class).get(categoryId, appTypeId, brandId, customerId, Build.VERSION.SDK_INT + "", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), BuildConfig.VERSION_CODE + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // Both the HTTP code and the body's own code must be 200: an error body carries no
                // categories.
                if (response.code() == 200 && response.body().getCode() == 200) {
                    // The category list is replaced, not appended.
                    categories.clear();
                    categories.addAll(response.body().getResponse());
                    ipsubCategoryProducts.getMainCategorySuccess();
                } else {
                    // This path passes a fixed literal rather than a string resource, and sends no
                    // icon.
                    ipsubCategoryProducts.getMainCategoryFailed("خطای اطلاعات سرور");
                }
                // This popup check guards against a null body, which a non-200 HTTP response has.
                if (response.body() != null && response.body().getPopUp() != null) new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                t.printStackTrace();
                // The throwable's message is passed as is, so the presenter can receive null.
                ipsubCategoryProducts.getMainCategoryFailed(t.getMessage());
            }
        });
    }

    @Override
    public void validateCount(ParamsValidator paramsValidator, final int position, final ProductList productList) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.COUNT_VALIDATOR.class).post(paramsValidator, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseCountValidate>() {
            @Override
            public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response) {

                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A successful validation replaces every option. The whole response body,
                        // together with the caller's position and product, goes back to the
                        // presenter.
                        selectOptions.clear();
                        selectOptions.addAll(response.body().getResponse().getSelectOptions());
                        ipsubCategoryProducts.validateCountSuccess(response.body(), position, productList);
                    } else {
                        ipsubCategoryProducts.validateCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    if (response.body().getPopUp() != null) new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                } else {
                    ipsubCategoryProducts.validateCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseCountValidate> call, Throwable t) {
                t.printStackTrace();
                ipsubCategoryProducts.validateCountFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
            }
        });
    }

    @Override
    public void updateSelected(int pos, boolean isChecked) {
        for (int i = 0; i < selectOptions.size(); i++) {
            selectOptions.get(i).setSelect(false);
        }
        selectOptions.get(pos).setSelect(isChecked);
        ipsubCategoryProducts.notifySelectionRec();
    }

    @Override
    public void getBasketBadge(ParamsBadge paramsBadge) {
        // The badge call parses into ResponseNewProducts and reads only the basket row count.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_BADGE_COUNT.class).get(paramsBadge, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseNewProducts>() {
            @Override
            public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ipsubCategoryProducts.getBasketBadgeSuccess(response.body().getResponse().getNumberOfRowBasket());
                    } else {
                        ipsubCategoryProducts.getBasketBadgeFailed(response.body().getMessage());
                    }
                    // As with the other requests, the popup is shown on any HTTP 200, independent
                    // of the body code.
                    if (response.body().getPopUp() != null) new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                } else {
                    ipsubCategoryProducts.getBasketBadgeFailed(getContext().getString(R.string.server_data_error_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseNewProducts> call, Throwable t) {
                t.printStackTrace();
                ipsubCategoryProducts.getBasketBadgeFailed(getContext().getString(R.string.server_error_msg));
            }
        });
    }


}
