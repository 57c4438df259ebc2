/*
 * Fetches the brand list with Retrofit and keeps it in memory for the presenter and adapter. The
 * request sends the app type, user id, SDK level, ANDROID_ID, version code and an encrypted
 * elapsed-time value. Success requires both an HTTP 200 and a body code of 200. Any other outcome
 * reports failure with the same error drawable, and a pop-up is shown whenever an HTTP 200 reply
 * carries one.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.brands.models.Brand;
import com.ixvoria.api.homePage.brands.models.ResponseBrands;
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

public class MBrands implements IMBrands {

    private IPBrands ipBrands;
    private Context context;
    /**
     * Read by the adapter through PBrands via getBrandOnPos and getBrandsSize; it changes only
     * inside onResponse.
     */
    private List<Brand> brandList = new ArrayList<>();

    public MBrands(IPBrands ipBrands) {
        this.context = ipBrands.getContext();
        this.ipBrands = ipBrands;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Brand getBrandOnPos(int pos) {
        return brandList.get(pos);
    }

    public int getBrandsSize() {
        return brandList.size();
    }

    @Override
    public void getBrands(String appType, String userId) {
        WebServicesInterface.GET_BRANDS apiService = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_BRANDS.class);
        Call<ResponseBrands> responseCall = apiService.get(appType,
                userId,
                Build.VERSION.SDK_INT + "",
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(
                        Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))
                        + ""));

        responseCall.enqueue(new Callback<ResponseBrands>() {
            @Override
            public void onResponse(Call<ResponseBrands> call, Response<ResponseBrands> response) {
                // Checks two levels of status: the HTTP code first, then the code inside the JSON
                // body.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        // Clearing before addAll replaces the previous brands instead of appending
                        // to them.
                        brandList.clear();
                        brandList.addAll(response.body().getResponse());

                        ipBrands.getBrandsSuccess();
                    } else {
                        ipBrands.getBrandsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }

                    // Checked for every HTTP 200 reply, so a pop-up can accompany both success and
                    // a body-level error.
                    if(response.body().getPopUp() != null){
                        new CustomProgressDialog().showDialogWebService(context,
                                response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }

                } else {
                    ipBrands.getBrandsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBrands> call, Throwable t) {
                // Network and parsing failures end here and get the same generic message as a
                // non-200 HTTP code.
                t.printStackTrace();
                ipBrands.getBrandsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
            }
        });

    }

}
