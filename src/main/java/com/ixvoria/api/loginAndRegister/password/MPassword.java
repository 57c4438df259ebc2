/*
 * Sends the three password-step requests through Retrofit and reports each outcome to the
 * presenter. Every call is enqueued, so the methods return at once and results arrive later in the
 * callbacks. A response counts as success only when both the HTTP status and the body's own code
 * are 200. Any other HTTP status, and any transport failure, maps to the matching failure callback
 * with a message from resources. When the body carries a popup, it is shown after the result
 * callback runs, whatever the body code.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseSendSms;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes the network calls for the password step. All requests carry the same device fields: SDK
 * level, ANDROID_ID, app type (default "1"), BuildConfig.VERSION_CODE + "", and the encrypted elapsed time.
 */
public class MPassword implements IMPassword
{
    /**
     * Receives every result; all three requests report back only through this reference.
     */
    private IPPassword ipPassword;
    /**
     * Captured once in the constructor and used for preferences, ANDROID_ID, string resources and
     * popups.
     */
    private Context context;

    /**
     * ipPassword.getContext() must already return the Context, because it is read only here.
     */
    public MPassword(IPPassword ipPassword) {
        this.ipPassword=ipPassword;
        context=ipPassword.getContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Precondition: APP_TIME must be stored as a decimal millisecond count, because Long.parseLong
     * reads it. For example, a stored 1000 and a current time of 61000 send the encrypted form of
     * "60000".
     */
    @Override
    public void checkPassword(String id, String password) {
        // last argument: encrypted time elapsed since the stored app time
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.CHECK_USER_PASSWORD.class).get(
                id,password,Build.VERSION.SDK_INT+"", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),
                BuildConfig.VERSION_CODE + "",CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
        ).enqueue(new Callback<ResponseSendSms>() {
            @Override
            public void onResponse(Call<ResponseSendSms> call, Response<ResponseSendSms> response) {
                // HTTP 200 alone is not success. The body code is checked next, and for any other
                // code the body's message is passed on.
                if (response.code()==200){
                    if (response.body().getCode().equals(200)){
                        ipPassword.checkPasswordSuccess();
                    }
                    else {
                        ipPassword.checkPasswordFailed(response.body().getMessage(), R.drawable.ic_data_error);
                    }
                    // The popup is independent of the body code. Each one gets a fresh dialog
                    // built on the captured context.
                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    // A non-200 HTTP status gets the generic server_data_error_msg.
                    ipPassword.checkPasswordFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseSendSms> call, Throwable t) {
                t.printStackTrace();
                // A transport or parsing failure gets server_error_msg. Both failure paths in this
                // method use the ic_data_error icon.
                ipPassword.checkPasswordFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_data_error);
            }
        });

    }

    /**
     * Uses the same device fields and APP_TIME precondition as checkPassword, but as a POST. Every
     * failure path calls the same no-argument sendVerificationSMSFailed, so the view cannot tell a
     * body error from a network error.
     */
    @Override
    public void sendVerificationSMS(String id) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.SEND_SMS_SERVER_OUT.class).post(
                id,Build.VERSION.SDK_INT+"",Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
                ).enqueue(new Callback<ResponseSendSms>() {
            @Override
            public void onResponse(Call<ResponseSendSms> call, Response<ResponseSendSms> response) {
                if (response.code()==200){
                    if (response.body().getCode().equals(200)){
                        ipPassword.sendVerificationSMSSuccess();
                    }
                    else {
                        ipPassword.sendVerificationSMSFailed();
                    }
                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    ipPassword.sendVerificationSMSFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseSendSms> call, Throwable t) {
                t.printStackTrace();
                ipPassword.sendVerificationSMSFailed();
            }
        });
    }

    /**
     * The body code selects one of three outcomes: 200 calls userExist with the body's response,
     * 404 calls userNotExist, and any other code calls userCheckError with the body message.
     */
    @Override
    public void checkUserMobile(String mobile) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_INFO.class).get(
                mobile,Build.VERSION.SDK_INT+"",Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
                ).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        ipPassword.userExist(response.body().getResponse());
                    }
                    else if (response.body().getCode()==404){
                        ipPassword.userNotExist();
                    }
                    else {
                        ipPassword.userCheckError(response.body().getMessage(),R.drawable.user_icon);
                    }

                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    // Errors from this lookup carry user_icon instead of ic_data_error.
                    ipPassword.userCheckError(getContext().getString(R.string.server_data_error_msg),R.drawable.user_icon);
                }
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                t.printStackTrace();
                ipPassword.userCheckError(getContext().getString(R.string.server_error_msg),R.drawable.user_icon);
            }
        });
    }
}
