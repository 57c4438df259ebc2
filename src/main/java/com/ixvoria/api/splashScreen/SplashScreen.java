/*
 * Runs a chain of asynchronous Retrofit calls when the activity is created: it fetches the API
 * base URL, then the server time, then UI settings, then version info, and finally routes the
 * user. Each step is started only from the callback of the step before, because later requests
 * depend on state the earlier ones write. WebService.BASE_URL_APIPAKHSH_V3 is assigned before any
 * getClientAPI_PAKHSH_V3 request is made. The clock offset stored under APP_TIME is read by every
 * later request to build an encrypted time value. The version step can hold the chain in a dialog
 * or end the activity.
 */
package com.ixvoria.api.splashScreen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.others.APP_DATA_KEY;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.splashScreen.model.ResponseBaseUrl;
import com.ixvoria.api.splashScreen.model.ResponseServerTime;
import com.ixvoria.api.splashScreen.model.ResponseUiSetting;
import com.ixvoria.api.splashScreen.model.version.ResponseVersion;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declares no fields of its own. All shared state goes through static fields of WebService,
 * BASE_PARAMS and Utils, and through preferences read and written with Utils.
 */
public class SplashScreen extends AppCompatActivity {


    /**
     * onCreate starts the chain with getBaseUrl alone. The splash layout stays on screen until
     * some later step opens another activity or finishes this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getBaseUrl();

    }

    /**
     * A missing login flag defaults to false and counts as logged out. The logged-out branch
     * finishes the splash after starting phone-number entry, so Back does not return here. The
     * logged-in branch passes the stored phone number, or "" if none is stored, to
     * checkUserMobile, which leaves the splash only on body code 200. The topic subscription after
     * the if/else runs every time this method is called.
     */
    private void setUpNextPage() {
        if (!Utils.getBooleanPreference(SplashScreen.this, APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, false)) {
            startActivity(new Intent(SplashScreen.this, ActivityUserPhoneNumber.class));
            finish();
        } else {
            checkUserMobile(Utils.getStringPreference(SplashScreen.this, Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, ""));
        }
        FirebaseMessaging.getInstance().subscribeToTopic("android");
    }


    /**
     * Besides the SDK level, ANDROID_ID and app type (default "1"), the last argument is the
     * encrypted gap between now and the stored APP_TIME. That value only exists once
     * checkServerTime has stored APP_TIME, which is why this call comes after it in the chain. A
     * trace of the number is at the offset calculation in checkServerTime.
     */
    public void getVersion() {

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_VERSION.class).getVersion(
                "313",
                "" + Build.VERSION.SDK_INT,
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                "313",
                CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))))).enqueue(new Callback<ResponseVersion>() {
            @Override
            public void onResponse(Call<ResponseVersion> call, Response<ResponseVersion> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // If the server asks for the dialog, the chain waits until the user
                        // presses a button. Otherwise it goes straight on to setUpNextPage.
                        if (response.body().getResponse().getVersionControlShowDialouge()) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
                            BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.SheetDialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Because the dialog cannot be cancelled and ignores touches outside
                            // it, Back or a tap elsewhere cannot skip it. Only the two buttons
                            // move the flow on.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            TextView dec = view.findViewById(R.id.dec);
                            dec.setText(response.body().getResponse().getVersionControlMessage());

                            Button btn_update = view.findViewById(R.id.btn_update);
                            btn_update.setOnClickListener(v -> {
                                // Opens the download link with ACTION_VIEW and leaves the dialog
                                // open. A user who comes back without updating still sees the
                                // dialog.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getResponse().getVersionControlDownloadLink()));
                                startActivity(intent);
                            });
                            Button btn_close = view.findViewById(R.id.btn_clsoe);
                            btn_close.setText(response.body().getResponse().getCloseButtonTitle());

                            // When the cancel flag is set, the update button is hidden and Close
                            // ends the activity, so the app goes no further. Otherwise Close goes
                            // on to setUpNextPage only when the update is not forced; a forced
                            // update also finishes.
                            if (response.body().getResponse().getVersionControlCancel()) {
                                btn_update.setVisibility(View.GONE);
                                btn_close.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    finish();
                                });

                            } else {
                                btn_update.setVisibility(View.VISIBLE);

                                btn_close.setOnClickListener(v -> {

                                    if (!response.body().getResponse().getVersionControlIsForce()) {
                                        dialog.dismiss();
                                        setUpNextPage();
                                    } else {
                                        dialog.dismiss();
                                        finish();
                                    }

                                });
                            }

                            dialog.setContentView(view);
                            dialog.show();

                        } else {
                            setUpNextPage();
                        }

                    } else {
                        Toast.makeText(SplashScreen.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    // The popup check sits outside the body-code test, so any HTTP 200 response
                    // with a popup shows it, even when the body code is an error. It can also
                    // appear on top of the version dialog.
                    if (response.body().getPopUp() != null) {
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog();

                        customProgressDialog.showDialogWebService(getContext(),
                                response.body().getPopUp().getText(),
                                response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(),
                                response.body().getPopUp().getButtonText());
                    }

                } else {
                    // On a non-200 HTTP status only a toast appears, and setUpNextPage is not
                    // called from this path.
                    Toast.makeText(SplashScreen.this, SplashScreen.this.getContext().getString(R.string.server_data_error_msg), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseVersion> call, Throwable t) {
                // Only logs the error, so setUpNextPage is not reached from here.
                t.printStackTrace();
            }
        });
    }

    /**
     * Every outcome (HTTP 200, another status, or a network failure) goes on to checkServerTime.
     * The last two first assign a fixed fallback base URL, so the next step always has a base URL
     * to use.
     */
    private void getBaseUrl() {
        WebService.getClientSetting()
                .create(WebServicesInterface.BASE_URL_LINK.class)
                .get()
                .enqueue(new Callback<ResponseBaseUrl>() {
                    @Override
                    public void onResponse(Call<ResponseBaseUrl> call, Response<ResponseBaseUrl> response) {

                        if (response.code() == 200) {

                            // On HTTP 200 the base URL is taken from the response body as is.
                            WebService.BASE_URL_APIPAKHSH_V3 = response.body().getApipakhshBaseURL();
                            checkServerTime();
                        } else {
                            WebService.BASE_URL_APIPAKHSH_V3 = "https://backend.example/api/";
                            checkServerTime();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBaseUrl> call, Throwable t) {
                        t.printStackTrace();
                        WebService.BASE_URL_APIPAKHSH_V3 = "https://backend.example/api/";

                        checkServerTime();
                    }
                });
    }


    /**
     * The request sends only the encrypted time value derived from APP_TIME, so it must run after
     * checkServerTime has stored that value.
     */
    private void getUISetting() {

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_UI_SETTING.class).get(
                CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))))).enqueue(new Callback<ResponseUiSetting>() {
            @Override
            public void onResponse(Call<ResponseUiSetting> call, Response<ResponseUiSetting> response) {
                if (response.code() == 200) {

                    // The server's product count is written only while RECYCLER_VIEW_SPAN is still
                    // empty. After the first stored value it is never overwritten here, while the
                    // filter and zoom flags below are replaced on every HTTP 200 response.
                    if (Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "").equals("")) {
                        Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "" + response.body().getResponse().getProductShowCount());
                    }

                    Utils.setBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_FILTER_HIDE, response.body().getResponse().getFilterVisibility());

                    Utils.setBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_ZOOMABLE_IMAGE, response.body().getResponse().getZoomableImage());


                    if (response.body().getPopUp() != null) {
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog();

                        customProgressDialog.showDialogWebService(getContext(),
                                response.body().getPopUp().getText(),
                                response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(),
                                response.body().getPopUp().getButtonText());
                    }
                }

                // This call sits outside the HTTP status check, so getVersion runs after any
                // response, even when no settings were saved. It does not run after a network
                // failure.
                getVersion();
            }

            @Override
            public void onFailure(Call<ResponseUiSetting> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Sends the same device fields as getVersion, but passes BuildConfig.VERSION_CODE where
     * getVersion passes "313". Body code 200 saves the profile, sets the login flag, and replaces
     * the splash with ActivityApplications. Body code 404 shows a dialog that cannot be dismissed.
     * Any other code, or a non-200 HTTP status, leaves the splash screen as it is.
     */
    public void checkUserMobile(String mobilePhone) {

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_INFO.class).get(
                mobilePhone,
                "" + Build.VERSION.SDK_INT,
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))))
        ).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        // Mobile, name and customer id are written under both Utils.KEY_USER and
                        // BASE_PARAMS.USER_DATA, so code reading either group finds them. Any
                        // later change to these values must update both groups.
                        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, response.body().getResponse().getMobile());
                        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, response.body().getResponse().getImage());
                        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_NAME, response.body().getResponse().getCustomerName());
                        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "" + response.body().getResponse().getCustomerId());

                        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CUSTOMER_NAME, response.body().getResponse().getCustomerName());
                        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_MOBILE, response.body().getResponse().getMobile());
                        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_ID, "" + response.body().getResponse().getCustomerId());


                        // The login flag is set only after the profile is stored, so the next
                        // launch skips phone entry and calls checkUserMobile again.
                        Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, true);


                        Intent intent = new Intent(getContext(), ActivityApplications.class);
                        startActivity(intent);
                        finish();


                    } else if (response.body().getCode() == 404) {
                        // The server's message is shown in a blocking dialog, and the exit button
                        // finishes the activity.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_must_register, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        Button btn_exit = view.findViewById(R.id.btn_exit);
                        btn_exit.setOnClickListener(v -> finish());

                        Button btn_call = view.findViewById(R.id.btn_call);
                        btn_call.setOnClickListener(v -> {
                            //TODO handel it
                        });

                        TextView txt_active = view.findViewById(R.id.txt_active);
                        txt_active.setText(response.body().getMessage());


                        // The view is attached to the already-created AlertDialog before show(),
                        // which AlertDialog accepts.
                        alertDialog.setView(view);
                        alertDialog.show();

                        if (response.body().getPopUp() != null) {
                            CustomProgressDialog customProgressDialog = new CustomProgressDialog();

                            customProgressDialog.showDialogWebService(getContext(),
                                    response.body().getPopUp().getText(),
                                    response.body().getPopUp().getImageLink(),
                                    response.body().getPopUp().getLink(),
                                    response.body().getPopUp().getButtonText());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                t.printStackTrace();
            }
        });


    }

    /**
     * Continues to getUISetting only when both the HTTP status and the body code are 200. In every
     * other response case it shows a fixed toast text and stops.
     */
    public void checkServerTime() {

        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.SERVER_TIME.class)
                .get()
                .enqueue(new Callback<ResponseServerTime>() {
                    @Override
                    public void onResponse(Call<ResponseServerTime> call, Response<ResponseServerTime> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {

                                // The offset is local time minus server time. For example, if the
                                // local clock reads 1,000,000 and the server reports 400,000, the
                                // offset is 600,000. If a later call runs at local time 1,005,000,
                                // it sends 1,005,000 − 600,000 = 405,000 encrypted, which is the
                                // server's current clock.
                                BASE_PARAMS.TIME = System.currentTimeMillis() - response.body().getResponse();
                                // The offset is stored as text because the time values are read
                                // back with getStringPreference and Long.parseLong.
                                Utils.setStringPreference(SplashScreen.this, BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "" + BASE_PARAMS.TIME);

                                // The same offset is also kept under Utils' own static field and
                                // preference keys, so both groups hold the same value.
                                Utils.TIME = System.currentTimeMillis() - response.body().getResponse();
                                Utils.setStringPreference(SplashScreen.this, Utils.APP_SETTING, Utils.APP_TIME, "" + Utils.TIME);

                                getUISetting();

                            } else {
                                Toast.makeText(SplashScreen.this, "مشکل ارتباط با سرور", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SplashScreen.this, "مشکل ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServerTime> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the incoming configuration so the change does not alter the base context's own
        // Configuration object. applyOverrideConfiguration must run before the activity's
        // resources are first used, which is why it is called here and not in onCreate.
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // keep text size independent of the system font scale
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Returns the activity itself, so code inside the anonymous callbacks can reach it without
     * writing SplashScreen.this.
     */
    private Context getContext() {
        return this;
    }
}
