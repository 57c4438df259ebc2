/*
 * Holds basket rows and count-selection options, and performs the basket's server calls through
 * Retrofit. Each request method builds a call on the same API client, adds an encrypted
 * elapsed-time argument and enqueues it. Its callback checks the HTTP status, then the code inside
 * the body, and reports to IPCurrentBasket with either the body or a message and a drawable. Only
 * getCurrentBasket and validateCount change local state (basketRows and selectOptions), which
 * adapters read through the size and position getters. updateSelected edits selectOptions directly
 * and then notifies IPCurrentBasket.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.baskets.ParamsGetBasket;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ResponseDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ResponseAddToCart;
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

public class MCurrentBasket implements IMCurrentBasket{

    /**
     * Replaced as a whole on each successful basket load and left as is on any failure.
     */
    private List<BasketRow> basketRows = new ArrayList<>();
    /**
     * Options from the last successful count validation. A failed validation leaves the previous
     * options in place.
     */
    private List<Selection> selectOptions = new ArrayList<>();

    private IPCurrentBasket ipCurrentBasket;
    private Context         context;

    /**
     * The context is cached once here, and every request and callback later uses this same
     * context.
     */
    public MCurrentBasket(IPCurrentBasket ipCurrentBasket){
        this.ipCurrentBasket    = ipCurrentBasket;
        context                 = ipCurrentBasket.getContext();
    }

    public int getBasketSize(){
        return basketRows.size();
    }

    /**
     * pos must lie in 0..size-1; List.get throws IndexOutOfBoundsException otherwise.
     */
    public BasketRow getBasketRowAtPos(int pos){
        return basketRows.get(pos);
    }

    public int getSelectionSize(){
        return selectOptions.size();
    }

    /**
     * Same index rule as getBasketRowAtPos, applied to selectOptions.
     */
    public Selection getSelectionAtPos(int pos){
        return selectOptions.get(pos);
    }

    @Override
    public Context getContext(){
        return context;
    }

    // Get basket
    @Override
    public void getCurrentBasket(String basketType, String customer,
                                 String appTypeId, boolean addAnimation){

        // All three string arguments must be decimal integers, because Integer.parseInt throws
        // NumberFormatException otherwise, before any request is built. For example, basketType
        // "2" becomes 2.
        ParamsGetBasket params = new ParamsGetBasket();
        params.setBasketType(Integer.parseInt(basketType));
        params.setappTypeId(Integer.parseInt(appTypeId));
        params.setCustomerId(Integer.parseInt(customer));
        params.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // Version code and SDK level are sent as strings, e.g. SDK_INT 30 becomes "30".
        params.setAppVersion(BuildConfig.VERSION_CODE + "");
        params.setAndroidVersion(Build.VERSION.SDK_INT + "");
        params.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        // The second argument is the milliseconds elapsed since the value stored under APP_TIME in
        // APP_SETTING. For example, now 1000500 minus a stored 1000000 gives "500", which then
        // passes through CryptoManager.encrypt. Every request in this class computes it the same
        // way at call time. Retrofit's enqueue returns at once, and the callback runs later.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.BASKET.class).get(params,
                CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseBaskets>() {
                    @Override
                    public void onResponse(Call<ResponseBaskets> call, Response<ResponseBaskets> response) {

                        // A 200 HTTP status alone is not success. The code field in the body must
                        // also be 200; any other body code is reported as a failure with the
                        // server's own message.
                        if(response.code() == 200){
                            if(response.body().getCode() == 200){
                                // Rows are replaced before getCurrentBasketSuccess runs, so
                                // getBasketSize and getBasketRowAtPos already return the new data
                                // inside that callback.
                                basketRows.clear();
                                basketRows.addAll(response.body().getResponse().getBasketRows());
                                setCountToAll();
                                ipCurrentBasket.getCurrentBasketSuccess(response.body(), addAnimation);
                            }else {
                                ipCurrentBasket.getCurrentBasketFailed(response.body().getMessage(),
                                        R.drawable.ic_data_error);
                            }

                            // The pop-up is shown whenever an HTTP 200 body carries one, after the
                            // success or the failure callback alike. changeProductCount,
                            // insertOrder and validateCount follow the same rule.
                            if(response.body().getPopUp() != null)
                                new CustomProgressDialog().showDialogWebService(context,
                                        response.body().getPopUp().getText(),
                                        response.body().getPopUp().getImageLink(),
                                        response.body().getPopUp().getLink(),
                                        response.body().getPopUp().getButtonText());
                        }else {
                            // Any non-200 HTTP status gets the generic server_data_error_msg
                            // instead of text from the server.
                            ipCurrentBasket.getCurrentBasketFailed(getContext().getString(R.string.server_data_error_msg),
                                    R.drawable.ic_data_error);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBaskets> call, Throwable t) {
                        t.printStackTrace();
                        // onFailure handles transport errors such as no connection. It prints the
                        // stack trace and reports the same generic message as a bad HTTP status.
                        ipCurrentBasket.getCurrentBasketFailed(getContext().getString(R.string.server_data_error_msg),
                                R.drawable.ic_data_error);
                    }
                });

    }

    /**
     * Only reports success or failure and leaves basketRows untouched, so a new count appears in
     * basketRows only after a later getCurrentBasket.
     */
    @Override
    public void changeProductCount(ParamsAddToCart params){

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.ADD_TO_CART.class).
                post(params,
                        CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseAddToCart>() {
                    @Override
                    public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response) {

                        if(response.code() == 200){
                            if(response.body().getCode() == 200){
                                ipCurrentBasket.changeProductCountSuccess();
                            }else {
                                ipCurrentBasket.changeProductCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }

                            if(response.body().getPopUp() != null)
                                new CustomProgressDialog().showDialogWebService(context,
                                        response.body().getPopUp().getText(),
                                        response.body().getPopUp().getImageLink(),
                                        response.body().getPopUp().getLink(),
                                        response.body().getPopUp().getButtonText());
                        }else {
                            ipCurrentBasket.changeProductCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseAddToCart> call, Throwable t) {
                        t.printStackTrace();
                        ipCurrentBasket.changeProductCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                    }
                });
    }

    @Override
    public void deleteFromCart(List<ParamsDeleteFromCart> list){

        // Unlike the other requests, this one passes SDK level, device id, app type (the
        // preference default is "1" when unset) and version code as separate arguments. Its
        // response is never checked for a pop-up.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.DELETE_FROM_CART.class).
                post(list,
                        Build.VERSION.SDK_INT + "",
                        Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                        Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                        BuildConfig.VERSION_CODE + "",
                        CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseDeleteFromCart>() {
                    @Override
                    public void onResponse(Call<ResponseDeleteFromCart> call, Response<ResponseDeleteFromCart> response) {
                        if(response.code() == 200){
                            if(response.body().getCode() == 200){
                                ipCurrentBasket.deleteFromCartSuccess();
                            }else {
                                ipCurrentBasket.deleteFromCartFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                        }else {
                            ipCurrentBasket.deleteFromCartFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDeleteFromCart> call, Throwable t) {
                        t.printStackTrace();
                        // Transport failures here use server_error_msg, while a non-200 HTTP
                        // status above uses server_data_error_msg.
                        ipCurrentBasket.deleteFromCartFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_data_error);
                    }
                });
    }

    @Override
    public void insertOrder(ParamsInsertOrder params){
        // ResponseDeleteFromCart is reused as the order response type; only its code, message and
        // pop-up are read.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.INSERT_ORDER.class).post(params,
                CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseDeleteFromCart>() {
                    @Override
                    public void onResponse(Call<ResponseDeleteFromCart> call, Response<ResponseDeleteFromCart> response) {
                        if(response.code() == 200){
                            if(response.body().getCode() == 200){
                                // On success the server's own message is passed on rather than a
                                // local string.
                                ipCurrentBasket.insertOrderSuccess(response.body().getMessage());
                            }else {
                                // The body's code is forwarded with the message. The HTTP-status
                                // and transport failure paths below pass 0 instead.
                                ipCurrentBasket.insertOrderFailed(response.body().getMessage(),
                                        R.drawable.ic_data_error, response.body().getCode());
                            }

                            if(response.body().getPopUp() != null)
                                new CustomProgressDialog().showDialogWebService(context,
                                        response.body().getPopUp().getText(),
                                        response.body().getPopUp().getImageLink(),
                                        response.body().getPopUp().getLink(),
                                        response.body().getPopUp().getButtonText());
                        }else {
                            ipCurrentBasket.insertOrderFailed(getContext().getString(R.string.server_data_error_msg),
                                    R.drawable.ic_data_error, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDeleteFromCart> call, Throwable t) {
                        t.printStackTrace();
                        ipCurrentBasket.insertOrderFailed(getContext().getString(R.string.server_error_msg),
                                R.drawable.ic_data_error, 0);
                    }
                });
    }

    /**
     * pos and basketRow are not sent. The callback captures them and returns them untouched in
     * validateCountSuccess, so the answer stays tied to the row that asked.
     */
    @Override
    public void validateCount(ParamsValidator params, int pos, BasketRow basketRow){
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.COUNT_VALIDATOR.class).post(params,
                CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseCountValidate>() {
                    @Override
                    public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response) {
                        if(response.code() == 200){
                            if(response.body().getCode() == 200){
                                // selectOptions is refilled before validateCountSuccess runs, so
                                // getSelectionSize and getSelectionAtPos already reflect the new
                                // options inside that callback.
                                selectOptions.clear();
                                selectOptions.addAll(response.body().getResponse().getSelectOptions());
                                ipCurrentBasket.validateCountSuccess(response.body(), pos, basketRow);
                            }else {
                                ipCurrentBasket.validateCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                            if(response.body().getPopUp() != null)
                                new CustomProgressDialog().showDialogWebService(context,
                                        response.body().getPopUp().getText(),
                                        response.body().getPopUp().getImageLink(),
                                        response.body().getPopUp().getLink(),
                                        response.body().getPopUp().getButtonText());
                        }else {
                            ipCurrentBasket.validateCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCountValidate> call, Throwable t) {
                        t.printStackTrace();
                        // Only this transport failure uses ic_server_error; every other failure
                        // path in the class uses ic_data_error.
                        ipCurrentBasket.validateCountFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
                    }
                });
    }

    private void setCountToAll(){
    }

    /**
     * Keeps at most one option selected. All flags are cleared first, then only pos gets the
     * requested value. With three options, updateSelected(1, true) leaves only index 1 selected,
     * and updateSelected(1, false) leaves none selected. pos must be within 0..size-1, or get
     * throws after the flags have already been cleared.
     */
    @Override
    public void updateSelected(int pos, boolean select) {
        for (int i = 0; i < selectOptions.size(); i++) {
            selectOptions.get(i).setSelect(false);
        }
        selectOptions.get(pos).setSelect(select);
        // Runs synchronously, after the flags are final, so whatever reacts sees the updated
        // selection.
        ipCurrentBasket.notifySelectionRec();
    }

    @Override
    public void changeToNextBasket(int position) {
    }

}
