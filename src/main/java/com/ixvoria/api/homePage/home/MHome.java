/*
 * Model layer of the home screen: it fetches home sections, the basket badge count and device info
 * from the web service through Retrofit, and reports each outcome to the presenter given to its
 * constructor. getHome fills an in-memory list of section items. The presenter then reads that
 * list by position through getListSize, getListParams and getHomePos, so those readers only see
 * data once a success callback has completed. Each request carries an encrypted value derived from
 * the time elapsed since a stored app-time preference. Loaded items are also copied into the
 * shared static BASE_PARAMS.PARAMS_HOME list.
 */
package com.ixvoria.api.homePage.home;

import android.content.Context;
import android.os.Build;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.applications.models.ResponseApps;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.models.ResponseHomePage;
import com.ixvoria.api.homePage.home.models.ResponseParamsHome;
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

public class MHome implements IMHome {
    /**
     * Items of the last home response; emptied at the start of each getHome call and read by index
     * through the positional accessors.
     */
    private List<ResponseParamsHome> paramsList = new ArrayList<>();
    private IPHome ipHome;
    private Context context;

    public MHome(IPHome ipHome) {
        // The context is taken from the presenter once and reused for strings, preferences and
        // popup dialogs.
        context = ipHome.getContext();
        this.ipHome = ipHome;
    }

    public int getListSize() {
        return paramsList.size();
    }

    // Row type, chosen by the first section present in the item
    public int getListParams(int position) {
        // Checks run in a fixed order, so an item with both a single banner and a product list
        // returns 1, not 7. An item with none of these sections returns 100. The position must lie
        // in 0..getListSize()-1, or the list lookup throws.
        if (paramsList.get(position).getOfferBanner() != null) {
            return 0;
        } else if (paramsList.get(position).getSingleBanner() != null) {
            return 1;
        } else if (paramsList.get(position).getTwoBanner() != null) {
            return 2;
        } else if (paramsList.get(position).getScrollBanner() != null) {
            return 3;
        } else if (paramsList.get(position).getTwoLineAction() != null) {
            return 4;
        } else if (paramsList.get(position).getThreeLineAction() != null) {
            return 5;
        } else if (paramsList.get(position).getFourLineAction() != null) {
            return 6;
        } else if (paramsList.get(position).getProductList() != null) {
            return 7;
        } else if (paramsList.get(position).getCategoryList() != null) {
            return 8;
        } else if (paramsList.get(position).getBrandList() != null) {
            return 9;
        } else if (paramsList.get(position).getDeliveryTime() != null) {
            return 10;
        } else if (paramsList.get(position).getVideo() != null) {
            return 11;
        } else {
            return 100;
        }
    }

    /**
     * Same index bounds as getListParams; the returned item is the list's own element.
     */
    public ResponseParamsHome getHomePos(int position) {
        return paramsList.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getHome(String appTypeId, String deviceId, String customerId) {
        // Clearing first means a failed request leaves the list empty instead of showing the
        // previous sections.
        paramsList.clear();
        // The shared cache is emptied together with the local list, so other readers of
        // PARAMS_HOME see no items until a successful response arrives.
        BASE_PARAMS.PARAMS_HOME.clear();
        if (BASE_PARAMS.PARAMS_HOME.isEmpty()) {
            // Besides the ids, the request sends the SDK level and app version code as strings.
            // The last argument is the encrypted elapsed time in milliseconds since the APP_TIME
            // preference. parseLong throws NumberFormatException on the empty default, so that
            // preference must be stored before this call.
            WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_HOME.class).
                    get(appTypeId, deviceId, customerId, Build.VERSION.SDK_INT + "", BuildConfig.VERSION_CODE + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseHomePage>() {
                @Override
                public void onResponse(Call<ResponseHomePage> call, Response<ResponseHomePage> response) {
                    // Success needs both the HTTP code and the body's own code to be 200.
                    // Otherwise the body's message, or a generic data-error string, goes to the
                    // presenter.
                    if (response.code() == 200) {
                        if (response.body().getCode() == 200) {
                            // Items are appended locally before the shared cache copies them, so
                            // both lists hold the same elements in the same order when
                            // getHomeSuccess fires.
                            paramsList.addAll(response.body().getResponse());
                            BASE_PARAMS.PARAMS_HOME.addAll(paramsList);
                            ipHome.getHomeSuccess();
                        } else {
                            ipHome.getHomeFailed(response.body().getMessage());
                        }
                    } else {
                        ipHome.getHomeFailed(getContext().getString(R.string.server_data_error_msg));
                    }
                    // The popup is checked apart from the success path, so a server popup can
                    // appear together with a failure callback whenever a body is present.
                    if (response.body() != null && response.body().getPopUp() != null) {
                        CustomProgressDialog dialog = new CustomProgressDialog();
                        dialog.showDialogWebService(context,
                                response.body().getPopUp().getText(),
                                response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(),
                                response.body().getPopUp().getButtonText());
                    }
                }

                @Override
                public void onFailure(Call<ResponseHomePage> call, Throwable t) {
                    // Network or conversion failures end here with the generic server-error string
                    // rather than the data-error one.
                    t.printStackTrace();
                    ipHome.getHomeFailed(getContext().getString(R.string.server_error_msg));
                }
            });
        } else {
            paramsList.addAll(BASE_PARAMS.PARAMS_HOME);
            ipHome.getHomeSuccess();
        }
    }

    @Override
    public void getBasketBadge(ParamsBadge params) {
        // Uses the same encrypted elapsed-time argument as getHome, with the badge parameters sent
        // as a single object.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_BADGE_COUNT.class).
                get(params, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseNewProducts>() {
            @Override
            public void onResponse(Call<ResponseNewProducts> call, Response<ResponseNewProducts> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Only the basket row count is passed on; other fields of the product
                        // response are not used here.
                        ipHome.getBasketBadgeSuccess(response.body().getResponse().getNumberOfRowBasket());
                    } else {
                        ipHome.getBasketBadgeFailed(response.body().getMessage());
                    }
                    // Unlike getHome, the popup is shown only for HTTP 200 responses, whether or
                    // not the body code is 200.
                    if (response.body().getPopUp() != null) {
                        CustomProgressDialog dialog = new CustomProgressDialog();
                        dialog.showDialogWebService(context,
                                response.body().getPopUp().getText(),
                                response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(),
                                response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipHome.getBasketBadgeFailed(getContext().getString(R.string.server_data_error_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseNewProducts> call, Throwable t) {
                t.printStackTrace();
                ipHome.getBasketBadgeFailed(getContext().getString(R.string.server_error_msg));
            }
        });
    }

    @Override
    public void sendInfoToServer(String deviceId, String customerId, String deviceName, String appVersion,
                                 String date, String firebaseToken) {
        // Fire-and-forget: the response is ignored and failures are only logged, so the presenter
        // never learns the outcome.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.SEND_VERSION.class).
                get(deviceId, customerId, deviceName, appVersion, date, firebaseToken, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseApps>() {
            @Override
            public void onResponse(Call<ResponseApps> call, Response<ResponseApps> response) {
            }

            @Override
            public void onFailure(Call<ResponseApps> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
