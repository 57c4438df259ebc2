/*
 * Fetches the user's app list with an asynchronous Retrofit call and keeps it in memory for the
 * presenter and adapter to read by position and size. When the callback fires, it either replaces
 * the list and reports success, or reports failure with a message and an error drawable, through
 * the IPApplications it was built with.
 */
package com.ixvoria.api.applications;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.applications.models.Apps;
import com.ixvoria.api.applications.models.ResponseApps;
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

public class MApps implements IMApplications {

    private IPApplications ipApplications;
    private Context context;
    /**
     * The same list instance is passed to getAppsSuccess and is cleared and refilled rather than
     * replaced, so any earlier reference to it sees the new contents.
     */
    private List<Apps> appModels = new ArrayList<>();

    public MApps(IPApplications ipApplications) {
        this.context = ipApplications.getContext();
        this.ipApplications = ipApplications;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Apps getAppAtPos(int pos) {
        return appModels.get(pos);
    }

    public int getListSize() {
        return appModels.size();
    }

    @Override
    public void getApps(int userId) {
        // The request sends the user id, the SDK level, the device ANDROID_ID, the saved app type
        // (default "1") and the version code. Its last argument is the current time minus the
        // stored APP_TIME value in milliseconds, as a string passed through the shared
        // CryptoManager.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_APPS.class)
                .get(userId, Build.VERSION.SDK_INT + "", Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING,
                        BASE_PARAMS.APP_TYPE_STRING, "1"), BuildConfig.VERSION_CODE + "",
                        CryptoManager.getShared().encrypt(System.currentTimeMillis()-Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")) + ""))
                .enqueue(new Callback<ResponseApps>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseApps> call, @NonNull Response<ResponseApps> response) {
                        // There are two status levels. An HTTP 200 whose body code is also 200
                        // counts as success. An HTTP 200 with any other body code shows the body's
                        // message. Any other HTTP code shows a generic data error.
                        if (response.code() == 200) {

                            if (response.body().getCode() == 200) {
                                // Clearing first keeps a repeated fetch from duplicating rows.
                                appModels.clear();
                                appModels.addAll(response.body().getResponse());
                                ipApplications.getAppsSuccess("", appModels);
                            } else {
                                ipApplications.getAppsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }

                            // A popup in the body is shown whether or not the body code meant
                            // success.
                            if (response.body().getPopUp() != null)
                                new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());

                        } else ipApplications.getAppsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseApps> call, @NonNull Throwable t) {
                        // Network and parsing failures end here and are reported with the server
                        // error text and icon.
                        t.printStackTrace();
                        ipApplications.getAppsFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
                    }
                });
    }
}
