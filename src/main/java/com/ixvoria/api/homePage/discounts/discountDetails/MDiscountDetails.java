/*
 * Holds the discount-details data and runs its Retrofit requests for product pages, the discount's
 * steps, count validation, add-to-cart and the basket badge count. Every request sends an
 * encrypted elapsed-time value derived from the APP_TIME preference and reports its outcome
 * through IPDiscountDetails callbacks. Product pages accumulate in productLists; the boundary
 * product ids returned by product and add-to-cart responses are re-applied to flag which rows
 * animate. Count validation fills selectOptions, which updateSelected then edits, and a response
 * carrying a pop-up also opens it in a CustomProgressDialog.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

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
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;
import com.ixvoria.api.homePage.discounts.main.models.ResponseGetDiscount;
import com.ixvoria.api.homePage.discounts.main.models.Step;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.products.models.ResponseNewProducts;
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

public class MDiscountDetails implements IMDiscountDetails {

    /**
     * Taken from the callback object at construction; used for preferences, string resources and
     * pop-up dialogs.
     */
    private Context context;
    private IPDiscountDetails ipDiscountDetails;
    /**
     * Starts as the constructor argument; a successful getStep replaces it with the server's copy,
     * which the step getters then read.
     */
    private Discount discount;
    /**
     * Accumulates products across pages; only clearLastDiscountDetails empties it.
     */
    private List<ProductList> productLists = new ArrayList<>();
    /**
     * Product refs named as discount boundary products by the latest products or add-to-cart
     * response, replaced wholesale each time.
     */
    private List<Integer> discountBoundaryProduct = new ArrayList<>();
    /**
     * Options from the last successful count validation, addressed by adapter position.
     */
    private List<Selection> selectOptions = new ArrayList<>();
    /**
     * Only the step request is kept here, so a repeated getStep can cancel the one still in
     * flight.
     */
    Call<ResponseGetDiscount> call;

    /**
     * The context is read from ipDiscountDetails before anything else, so that object must supply
     * it at this point.
     */
    public MDiscountDetails(IPDiscountDetails ipDiscountDetails, Discount discount) {
        this.context = ipDiscountDetails.getContext();
        this.ipDiscountDetails = ipDiscountDetails;
        this.discount = discount;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getProducts(ParamsProducts paramsProducts, int start, int rowperpage) {

        // The last argument is the current time minus the stored APP_TIME in milliseconds,
        // encrypted; e.g. stored 1000 and now 6000 sends encrypt("5000"). APP_TIME must hold a
        // numeric string, since Long.parseLong throws on the empty default.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_PRODUCT.class)
                .get(paramsProducts, start + "", rowperpage + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseNewProducts>() {

                    @Override
                    public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {
                        // HTTP status and the body's own code are checked separately: a non-200
                        // HTTP status reports server_data_error_msg, a non-200 body code reports
                        // the server's message.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                productLists.addAll(response.body().getResponse().getProductLists());
                                // Boundary ids are replaced before setAnimatedProduct runs over
                                // the whole accumulated list, so rows from earlier pages get their
                                // flags refreshed too.
                                discountBoundaryProduct.clear();
                                discountBoundaryProduct.addAll(response.body().getResponse().getDiscountBoundaryProduct());
                                setAnimatedProduct();
                                response.body().getResponse().getBrandList().size();
                                // clear is false because the page was appended; the response's
                                // isSuggest flag decides hasFooter.
                                ipDiscountDetails.getProductsSuccess(response.body().getResponse().getIsSuggest(), false);
                            } else {
                                ipDiscountDetails.getProductsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                            // Checked whatever the body code was, so a failed response can still
                            // show its pop-up.
                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        } else {
                            ipDiscountDetails.getProductsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseNewProducts> call, Throwable t) {

                        t.printStackTrace();
                        // Transport failures use server_error_msg and the server-error icon,
                        // unlike non-200 responses.
                        ipDiscountDetails.getProductsFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
                    }
                });
    }

    @Override
    public void updateCount() {
        ipDiscountDetails.getProductsSuccess(true, true);
    }

    /**
     * Emptying the accumulated pages first means the next getProducts starts a fresh list instead
     * of appending to old results.
     */
    public void clearLastDiscountDetails() {
        productLists.clear();
        ipDiscountDetails.getProductsSuccess(true, true);
    }

    public int getProductsSize() {
        return productLists.size();
    }

    /**
     * adapterPosition must be between 0 and getProductsSize() - 1, or List.get throws
     * IndexOutOfBoundsException.
     */
    public ProductList getProductAtPos(int adapterPosition) {
        return productLists.get(adapterPosition);
    }

    // Marks the products listed in discountBoundaryProduct for the offer animation
    private void setAnimatedProduct() {
        // All flags are reset first so products no longer named stop animating; then each product
        // whose ref equals any boundary id is flagged, e.g. refs 5, 7, 9 with boundary ids [7]
        // leave only the second product flagged.
        for (int i = 0; i < productLists.size(); i++)
            productLists.get(i).setOfferBoundaryAnimate(false);
        for (int i = 0; i < productLists.size(); i++)
            for (int j = 0; j < discountBoundaryProduct.size(); j++)
                if (productLists.get(i).getProductRef().equals(discountBoundaryProduct.get(j)))
                    productLists.get(i).setOfferBoundaryAnimate(true);
    }

    /**
     * Reads the current discount, which a successful getStep may have replaced.
     */
    public int getStepSize() {
        return discount.getSteps().size();
    }

    public Step getStepAtPos(int pos) {
        return discount.getSteps().get(pos);
    }

    public int getBannerListSize() {
        return 0;
    }

    @Override
    public void addToCartSimilar(ParamsAddToCart paramsAddToCart, int pos) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.ADD_TO_CART.class)
                .post(paramsAddToCart, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseAddToCart>() {
                    @Override
                    public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                productLists.get(pos).setBasketSelection(response.body().getResponse().getSelection());
                                discountBoundaryProduct.clear();
                                discountBoundaryProduct.addAll(response.body().getResponse().getDiscountBoundaryProduct());
                                setAnimatedProduct();
                                ipDiscountDetails.addToCartSimilarSuccess(pos, response.body().getResponse());

                            } else if (response.body().getCode() == 400) {
                                ipDiscountDetails.addToCartSimilarFailed(response.body().getMessage(), R.drawable.ic_basket_out_of_stock, pos);
                            } else
                                ipDiscountDetails.addToCartSimilarFailed(response.body().getMessage(), R.drawable.ic_data_error, pos);
                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        } else
                            ipDiscountDetails.addToCartSimilarFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error, pos);
                    }

                    @Override
                    public void onFailure(Call<ResponseAddToCart> call, Throwable t) {

                        t.printStackTrace();
                        // Transport failure here reports server_data_error_msg with the data-error
                        // icon, whereas getProducts and validateCount report server_error_msg.
                        ipDiscountDetails.addToCartSimilarFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error, pos);

                    }
                });
    }

    public void deleteAllBrands() {

    }

    public int getSelectionSize() {
        return selectOptions.size();
    }

    /**
     * adapterPosition must be within getSelectionSize(), as for getProductAtPos.
     */
    public Selection getSelectionAtPos(int adapterPosition) {
        return selectOptions.get(adapterPosition);
    }

    @Override
    public void getStep() {
        List<Integer> ids = new ArrayList<>();
        ids.add(discount.getKfpVnDiscountId());

        // The user id preference must hold a numeric string, since Integer.parseInt throws on its
        // empty default; app type falls back to 1 when unset.
        ParamsGetDiscount paramsGetDiscount = new ParamsGetDiscount(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")), ids);
        paramsGetDiscount.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsGetDiscount.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramsGetDiscount.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));


        WebServicesInterface.GET_DISCOUNT service = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_DISCOUNT.class);

        // A cancelled request still reaches onFailure, where the isCanceled check keeps it from
        // reporting an error.
        if (call != null && call.isExecuted())
            call.cancel();

        call = service.get(paramsGetDiscount, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""));
        call.enqueue(new Callback<ResponseGetDiscount>() {

            @Override
            public void onResponse(Call<ResponseGetDiscount> call, Response<ResponseGetDiscount> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The response list must hold at least one discount; its first entry
                        // replaces the local one so getStepSize and getStepAtPos reflect the
                        // server.
                        discount = response.body().getResponse().get(0);
                        ipDiscountDetails.getStepSuccess(discount);
                    } else {
                        ipDiscountDetails.getStepFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }

                    if (response.body().getPopUp() != null) {
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipDiscountDetails.getStepFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

                }
            }

            @Override
            public void onFailure(Call<ResponseGetDiscount> call, Throwable t) {

                t.printStackTrace();
                // A cancelled call is one superseded by a newer getStep, so its failure is not
                // reported.
                if (call.isCanceled()) return;
                ipDiscountDetails.getStepFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

            }
        });
    }

    @Override
    public void validateCount(ParamsValidator paramsValidator, int pos, ProductList productList) {
        WebServicesInterface.COUNT_VALIDATOR service = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.COUNT_VALIDATOR.class);

        Call<ResponseCountValidate> call = service.post(paramsValidator, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""));
        call.enqueue(new Callback<ResponseCountValidate>() {

            @Override
            public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // selectOptions changes only on success, so a failed validation leaves the
                        // earlier options in place.
                        selectOptions.clear();
                        selectOptions.addAll(response.body().getResponse().getSelectOptions());
                        ipDiscountDetails.validateCountSuccess(response.body(), pos, productList);
                    } else {
                        ipDiscountDetails.validateCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }

                    if (response.body().getPopUp() != null) {
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipDiscountDetails.validateCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }

            }

            @Override
            public void onFailure(Call<ResponseCountValidate> call, Throwable t) {

                t.printStackTrace();
                ipDiscountDetails.validateCountFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);

            }
        });
    }

    @Override
    public void updateSelected(int pos, boolean selected) {
        for (int i = 0; i < selectOptions.size(); i++)
            selectOptions.get(i).setSelect(false);
        selectOptions.get(pos).setSelect(selected);
        ipDiscountDetails.notifySelectionRec();
    }

    @Override
    public void getBasketBadge(ParamsBadge paramsBadge) {

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_BADGE_COUNT.class)
                .get(paramsBadge, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseNewProducts>() {
                    @Override
                    public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200)
                                ipDiscountDetails.getBasketBadgeSuccess(response.body().getResponse().getNumberOfRowBasket());
                            else
                                ipDiscountDetails.getBasketBadgeFailed(response.body().getMessage());

                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }

                        } else
                            ipDiscountDetails.getBasketBadgeFailed(getContext().getString(R.string.server_data_error_msg));
                    }

                    @Override
                    public void onFailure(Call<ResponseNewProducts> call, Throwable t) {

                        t.printStackTrace();
                        // Transport failures report server_error_msg; non-200 HTTP statuses report
                        // server_data_error_msg instead.
                        ipDiscountDetails.getBasketBadgeFailed(getContext().getString(R.string.server_error_msg));

                    }
                });
    }


}
