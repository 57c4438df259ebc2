/*
 * Holds the sort options for the sort screen, loads them from a web service and records the user's
 * choice. getSortList clears the list and enqueues a Retrofit call. On success it fills the list,
 * flags the entry whose id matches the globally stored BASE_PARAMS.SORT_ORDER_ID and reports
 * through the IPSort callbacks. selectSort leaves exactly one entry selected and writes that
 * entry's id and title into BASE_PARAMS, which are static fields.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.sort.models.ResponseSortOrder;
import com.ixvoria.api.homePage.sort.models.Sorts;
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

public class MSort implements IMSort {

    private IPSort ipSort;
    private Context context;
    /**
     * The presenter reads this list by index. It is cleared at the start of each load, so it stays
     * empty until the response arrives.
     */
    private List<Sorts> sortsList = new ArrayList<>();


    /**
     * The context comes from the presenter, which took it from the activity.
     */
    public MSort(IPSort ipSort) {
        this.context = ipSort.getContext();
        this.ipSort = ipSort;

    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getListSize() {
        return sortsList.size();
    }

    public Sorts getSortAtPos(int p) {
        return sortsList.get(p);
    }

    /**
     * Clears every flag first so that only the tapped position stays selected, then overwrites the
     * global id and title. For example, tapping position 2 sets SORT_ORDER_ID to that entry's id.
     */
    public void selectSort(int position) {
        for (int i = 0; i < sortsList.size(); i++) {
            sortsList.get(i).setSelected(false);
        }
        sortsList.get(position).setSelected(true);
        BASE_PARAMS.SORT_ORDER_ID = sortsList.get(position).getId();
        BASE_PARAMS.SORT_ORDER_TEXT = sortsList.get(position).getTitle();
        ipSort.selectSort();
    }

    @Override
    public void getSortList() {
        // Clearing before the request means a reload never duplicates entries from an earlier
        // response.
        sortsList.clear();

        // The request carries the app type (default "1"), the user id, the SDK level, ANDROID_ID,
        // the app version code, and an encrypted value equal to the current time in milliseconds
        // minus the stored APP_TIME preference.
        Call<ResponseSortOrder> sortListCall = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_SORT_LIST.class)
                .get(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                        Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                        Build.VERSION.SDK_INT + "",
                        Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), BuildConfig.VERSION_CODE + ""
                        , CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""));

        sortListCall.enqueue(new Callback<ResponseSortOrder>() {
            @Override
            public void onResponse(Call<ResponseSortOrder> call, Response<ResponseSortOrder> response) {
                // The HTTP status and the body's own code are checked separately; an HTTP 200
                // reply can still carry a failure code, whose message is then shown.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        sortsList.addAll(response.body().getResponse());

                        // Restores the earlier choice: any entry whose id equals the global
                        // SORT_ORDER_ID is flagged, so reopening the screen shows the current sort
                        // checked.
                        for (int i = 0; i < sortsList.size(); i++) {
                            if (sortsList.get(i).getId() == BASE_PARAMS.SORT_ORDER_ID) {
                                sortsList.get(i).setSelected(true);
                            }
                        }

                        ipSort.getSortListSuccess();
                    } else {
                        ipSort.getSortListFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }

                    // A server-supplied popup is shown whenever the HTTP status is 200, whether
                    // the body code reports success or failure.
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipSort.getSortListFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseSortOrder> call, Throwable t) {
                t.printStackTrace();
                ipSort.getSortListFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
            }
        });

    }
}
