/*
 * Performs the phone-number step's network calls through Retrofit and turns each outcome into one
 * presenter callback. The lookup and the SMS request both send the SDK level, device id, app type,
 * version code and an encrypted elapsed time. A lookup answered with body code 404 starts a second
 * request for contact details before the view is told the user is missing. Any response body
 * carrying a popUp also opens a separate web-service dialog, whatever its code.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseSendSms;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPhoneNumber implements IMPhoneNumber {

    /**
     * Captured from the presenter at construction and used for preferences, strings and popup
     * dialogs.
     */
    private Context context;
    private IPPhoneNumber ipPhoneNumber;

    public MPhoneNumber(IPPhoneNumber ipPhoneNumber) {
        this.context = ipPhoneNumber.getContext();
        this.ipPhoneNumber = ipPhoneNumber;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The elapsed time is the current millis minus the APP_TIME preference parsed as a long; with
     * APP_TIME "1000" and a clock of 6000, the string "5000" is encrypted and sent.
     */
    @Override
    public void checkUserMobile(String mobileNumber) {
        // Sends the number with SDK level, device id, app type (default "1"), the version code and an
        // encrypted elapsed time.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_INFO.class).get(mobileNumber, Build.VERSION.SDK_INT + "", Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                // Checks two levels: first the HTTP status, then the code field inside the body.
                if (response.code() == 200) {
                    // Body code 200 means the user exists, 404 means not found, 415 reports a
                    // registration in progress, and any other code is reported as an error
                    // carrying the body's message.
                    if (response.body().getCode() == 200) {
                        ipPhoneNumber.userExist(response.body().getResponse());
                    } else if (response.body().getCode() == 404) {
                        userNotExist(response.body());
                    } else if (response.body().getCode() == 415) {
                        ipPhoneNumber.userRegisterProcessing(response.body().getMessage());
                    } else {
                        ipPhoneNumber.userCheckError(response.body().getMessage(), R.drawable.user_icon);
                    }
                    // The popup is shown in addition to the callback above, using a new dialog
                    // instance separate from the fragment's.
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    // A non-200 HTTP status gets the generic data-error string instead of a server
                    // message.
                    ipPhoneNumber.userCheckError(getContext().getString(R.string.server_data_error_msg), R.drawable.user_icon);
                }
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                // Network or conversion failures report the server-error string.
                t.printStackTrace();
                ipPhoneNumber.userCheckError(getContext().getString(R.string.server_error_msg), R.drawable.user_icon);
            }
        });
    }

    /**
     * Keeps the first lookup response so both responses reach the view together; this request
     * sends only the encrypted elapsed time.
     */
    private void userNotExist(ResponseUserInfo responseUserInfo) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_NOT_EXIST.class).get(CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseUserNotExist>() {
            @Override
            public void onResponse(Call<ResponseUserNotExist> call, Response<ResponseUserNotExist> response) {
                if (response.code() == 200) {
                    // The view learns of the missing user only when this second request returns
                    // body code 200; any other body code is reported as an error.
                    if (response.body().getCode() == 200) {
                        ipPhoneNumber.userNotExist(responseUserInfo, response.body());
                    } else {
                        ipPhoneNumber.userCheckError(getContext().getString(R.string.server_data_error_msg), R.drawable.user_icon);
                    }
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    ipPhoneNumber.userCheckError(getContext().getString(R.string.server_data_error_msg), R.drawable.user_icon);

                }
            }

            @Override
            public void onFailure(Call<ResponseUserNotExist> call, Throwable t) {
                t.printStackTrace();
                ipPhoneNumber.userCheckError(getContext().getString(R.string.server_error_msg), R.drawable.user_icon);
            }
        });

    }

    /**
     * hasPassword is not sent; the callback captures it and passes it back on success so the view
     * can choose how the code step behaves.
     */
    @Override
    public void sendVerificationSMS(String userID, boolean hasPassword) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.SEND_SMS_SERVER_OUT.class).post(userID, Build.VERSION.SDK_INT + "", Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "", CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseSendSms>() {
            @Override
            public void onResponse(Call<ResponseSendSms> call, Response<ResponseSendSms> response) {
                if (response.code() == 200) {
                    // Here getCode returns an object and is compared with equals; for a boxed
                    // Integer, == against 200 would compare references, because 200 falls outside
                    // the small-value cache.
                    if (response.body().getCode().equals(200)) {
                        ipPhoneNumber.sendVerificationSMSSuccess(hasPassword);
                    } else {
                        // The body's own message is passed to the view, which shows it and then
                        // finishes the activity.
                        ipPhoneNumber.sendVerificationSMSFailed(response.body().getMessage());
                    }
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                    }
                } else {
                    // a non-200 response carries no body
                    ipPhoneNumber.sendVerificationSMSFailed(getContext().getString(R.string.server_data_error_msg));

                }
            }

            @Override
            public void onFailure(Call<ResponseSendSms> call, Throwable throwable) {
                throwable.printStackTrace();
                // Transport failures report the generic server-error string.
                ipPhoneNumber.sendVerificationSMSFailed(getContext().getString(R.string.server_error_msg));

            }
        });

    }
}
