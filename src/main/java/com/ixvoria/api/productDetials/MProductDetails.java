/*
 * Fetches product details, adds products to the cart, marks favourites and validates order counts
 * through asynchronous Retrofit calls. It keeps the discounts, images and count options from the
 * last successful answers so adapters can read them by position. Each request carries an encrypted
 * string of the milliseconds elapsed since a stored app time. Each answer goes back to the
 * presenter as a success callback or as a failed callback with a message and an icon. The lists
 * are replaced only when the body code is 200, so a failed call leaves the previous contents in
 * place.
 */
package com.ixvoria.api.productDetials;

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
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.homePage.products.models.ResponseNewProducts;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.productDetials.models.ProductDetails;
import com.ixvoria.api.productDetials.models.ResponseProductDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MProductDetails implements IMProductDetails {
    /**
     * Receives every result, and supplies the context.
     */
    private IPProductDetails ipProductDetails;
    private Context context;
    /**
     * Filled by getProductDetails; read by the image adapter through getImagesSize and
     * getImageURLAtPos.
     */
    private List<String> imageList = new ArrayList<>();
    private List<Discount> discountList = new ArrayList<>();
    /**
     * Filled by validateCount and changed in place by updateSelected; each Selection carries its
     * own selected flag.
     */
    private List<Selection> selectOptions = new ArrayList<>();

    public MProductDetails(IPProductDetails ipProductDetails) {
        this.ipProductDetails = ipProductDetails;
        // The context is kept, so an answer that arrives after the screen closed still finds its texts.
        this.context = ipProductDetails.getContext();
    }


    public int getSelectionSize() {
        return selectOptions.size();
    }

    /**
     * Position must be below getSelectionSize, or ArrayList.get throws IndexOutOfBoundsException;
     * the same holds for the other position accessors.
     */
    public Selection getSelectionAtPos(int position) {
        return selectOptions.get(position);
    }

    public int getDiscountSize() {
        return discountList.size();
    }

    public Discount getDiscountAtPos(int position) {
        return discountList.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void getProductDetails(String productId, String customerId, String appTypeId) {
        // Sends product, customer and app type ids with the SDK level, ANDROID_ID and version
        // code. The last argument encrypts now minus the stored APP_TIME: if APP_TIME holds 1000
        // and the clock reads 4500, "3500" is encrypted. APP_TIME must parse as a long, or
        // parseLong throws before the request is queued.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_PRODUCT_DETAILS.class).get(productId, customerId, appTypeId, Build.VERSION.SDK_INT + "", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), BuildConfig.VERSION_CODE + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseProductDetails>() {
            @Override
            public void onResponse(Call<ResponseProductDetails> call, Response<ResponseProductDetails> response) {
                // There are two levels of status: the HTTP code, then the code inside the body.
                // Only both at 200 count as success.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The lists are cleared before refilling, so they mirror the latest answer
                        // instead of piling up across reloads.
                        discountList.clear();
                        discountList.addAll(response.body().getResponse().getDiscountsList());
                        imageList.clear();
                        imageList.addAll(response.body().getResponse().getImageUrl());
                        // The lists are filled before the callback, so adapters notified by the
                        // view already see the new sizes.
                        ipProductDetails.getProductDetailsSuccess(response.body().getResponse());
                    } else {
                        ipProductDetails.getProductDetailsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    // A server pop-up is shown for any HTTP 200 body that has one, whether its own
                    // code was success or error.
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    // On a non-200 HTTP status the body is not read, and a generic data-error text
                    // is passed on.
                    ipProductDetails.getProductDetailsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseProductDetails> call, Throwable t) {
                t.printStackTrace();
                // Network failures here use the server-error text and icon, while addToCart and
                // makeProductFave report theirs with the data-error text.
                ipProductDetails.getProductDetailsFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
            }
        });
    }

    @Override
    public void addToCart(ParamsAddToCart param) {
        // Posts the cart parameters with the same encrypted elapsed-time value as
        // getProductDetails.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.ADD_TO_CART.class).post(param, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseAddToCart>() {
            @Override
            public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ipProductDetails.addToCartSuccess(response.body().getResponse());
                    } else if (response.body().getCode() == 400) {
                        ipProductDetails.addToCartFailed(response.body().getMessage(), R.drawable.ic_basket_out_of_stock);
                    } else {
                        ipProductDetails.addToCartFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipProductDetails.addToCartFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }

            }

            @Override
            public void onFailure(Call<ResponseAddToCart> call, Throwable t) {
                t.printStackTrace();
                ipProductDetails.addToCartFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

            }
        });
    }

    @Override
    public void makeProductFave(ParamsFave param) {
        // On success only a signal is sent back, so the view must track the favourite state
        // itself.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.POST_MAKE_FAVE.class).get(param, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseNewProducts>() {
            @Override
            public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ipProductDetails.makeProductFaveSuccess();
                    } else {
                        ipProductDetails.makeProductFaveFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipProductDetails.makeProductFaveFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseNewProducts> call, Throwable t) {
                t.printStackTrace();
                ipProductDetails.makeProductFaveFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

            }
        });
    }


    public int getDiscountsSize() {
        return discountList.size();
    }

    public int getImagesSize() {
        return imageList.size();
    }


    public String getImageURLAtPos(int position) {
        return imageList.get(position);
    }


    @Override
    public void validateCount(ParamsValidator param, ProductDetails productDetails) {

        // productDetails is not sent to the server. It is handed back unchanged in
        // validateCountSuccess, so the view knows which product the checked count belongs to.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.COUNT_VALIDATOR.class).post(param, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseCountValidate>() {
            @Override
            public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Count options are replaced only on success; on failure the old options
                        // stay, and so do their selected flags.
                        selectOptions.clear();
                        selectOptions.addAll(response.body().getResponse().getSelectOptions());
                        ipProductDetails.validateCountSuccess(response.body(), productDetails);
                    } else {
                        ipProductDetails.validateCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipProductDetails.validateCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseCountValidate> call, Throwable t) {
                t.printStackTrace();
                ipProductDetails.validateCountFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
            }
        });

    }

    @Override
    public void updateSelected(int pos, boolean isSelected) {
        // Every flag is cleared first, so at most one option is selected at a time.
        for (int i = 0; i < selectOptions.size(); i++) {
            selectOptions.get(i).setSelect(false);
        }
        // Example: with three options and pos 1, true, only option 1 ends up selected; with pos 1,
        // false, none stay selected. pos must be a valid index.
        selectOptions.get(pos).setSelect(isSelected);
        ipProductDetails.notifySelectionRec();
    }


}
