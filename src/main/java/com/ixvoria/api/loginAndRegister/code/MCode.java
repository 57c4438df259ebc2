/*
 * Sends four Retrofit requests for the login code step through one client: check the SMS code,
 * look up a customer by mobile, set a password and resend the verification SMS. Each result goes
 * back to the IPCode given at construction. Every callback splits three ways. An HTTP status other
 * than 200 gives a generic data-error message. A 200 status lets the body's own code choose
 * success or failure. A transport failure gives a server-error message. When a 200 body carries a
 * PopUp, a dialog shows it after the presenter has been told the outcome.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseSendSms;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseVerification;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;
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
 * Makes the network calls for the code step. All requests carry the same device fields: SDK
 * level, ANDROID_ID, app type (default "1"), BuildConfig.VERSION_CODE + "", and the encrypted elapsed time.
 */
public class MCode implements IMCode
{
    /**
     * This presenter receives every outcome below and also supplies the Context.
     */
    private IPCode ipCode;
    /**
     * The Context is cached once from the presenter. It is used for string resources, preferences,
     * the ANDROID_ID lookup and the PopUp dialog.
     */
    private Context context;

    /**
     * ipCode must already return a usable Context here, because it is read only once, in this
     * constructor.
     */
    public MCode(IPCode ipCode) {
        this.ipCode=ipCode;
        context=ipCode.getContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void checkCode(String customerId, String code) {
        // The stored APP_TIME must parse as a long, or Long.parseLong throws before any request is
        // made. For example, a current time of 1000500 ms with APP_TIME "1000000" sends the
        // encrypted text of "500".
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.CHECK_SMS_VERIFICATION.class).post(
                customerId,code,Build.VERSION.SDK_INT+"", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),
                BuildConfig.VERSION_CODE + "",CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
        ).enqueue(new Callback<ResponseVerification>() {
            @Override
            public void onResponse(Call<ResponseVerification> call, Response<ResponseVerification> response) {
                // response.code() is the HTTP status. The body, and the application code inside
                // it, are read only when that status is 200.
                if (response.code()==200){
                    if (response.body().getCode()==200){
                        ipCode.checkCodeSuccess();
                    }
                    else {
                        ipCode.checkCodeFailed(response.body().getMessage());
                    }
                    // The PopUp check runs after the success or failure call, so the dialog opens
                    // over whatever the view showed for that result.
                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    // A non-200 HTTP status never reads the body. It reports the generic
                    // data-error string instead.
                    ipCode.checkCodeFailed(getContext().getString(R.string.server_data_error_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseVerification> call, Throwable t) {
                t.printStackTrace();
                // A transport failure, such as no network or a parse error, is reported with the
                // server-error string.
                ipCode.checkCodeFailed(getContext().getString(R.string.server_error_msg));
            }
        });
    }

    @Override
    public void checkUserMobile(String phoneNumber) {
        // Sends the same device fields as checkCode, with the phone number in place of the
        // customer id and the code.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_INFO.class).get(
                phoneNumber,Build.VERSION.SDK_INT+"",Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
        ).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                if (response.code()==200){
                    // Body code 200 hands over the customer record. Code 404 means the number is
                    // not registered.
                    if (response.body().getCode()==200){
                        ipCode.userExist(response.body().getResponse());
                    }
                    else if (response.body().getCode()==404){
                        ipCode.userNotExist();
                    }
                    else {
                        // Any other body code, such as 415, is passed on with the server's message
                        // and the user icon.
                        ipCode.userCheckError(response.body().getMessage(),R.drawable.user_icon);
                    }

                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    ipCode.userCheckError(getContext().getString(R.string.server_data_error_msg),R.drawable.user_icon);
                }
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                t.printStackTrace();
                ipCode.userCheckError(getContext().getString(R.string.server_error_msg),R.drawable.user_icon);
            }
        });
    }

    @Override
    public void setUserPassword(UserInfo userInfo, String customerId, String newPassword, String oldPassword) {
        // The new password goes before the old one.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.POST_USER_PASSWORD.class).get(
                customerId,newPassword,oldPassword,Build.VERSION.SDK_INT+"",Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
        ).enqueue(new Callback<ResponseSendSms>() {
            @Override
            public void onResponse(Call<ResponseSendSms> call, Response<ResponseSendSms> response) {
                if (response.code()==200){
                    // Only a body code of 200 counts as success. The UserInfo given by the caller
                    // is handed back unchanged, so the view continues with the same customer.
                    if (response.body().getCode().equals(200)){
                        ipCode.setUserPasswordSuccess(userInfo);
                    }
                    else {
                        // Password failures carry the data-error icon, unlike the user-check
                        // failures, which carry the user icon.
                        ipCode.setUserPasswordFailed(response.body().getMessage(),R.drawable.ic_data_error);
                    }
                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    ipCode.setUserPasswordFailed(getContext().getString(R.string.server_data_error_msg),R.drawable.ic_data_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseSendSms> call, Throwable t) {
                t.printStackTrace();
                ipCode.setUserPasswordFailed(getContext().getString(R.string.server_error_msg),R.drawable.ic_data_error);
            }
        });
    }

    @Override
    public void sendVerificationSMS(String customerId) {
        // Asks the server to send a new SMS code to the customer. Unlike the other calls, no
        // message reaches the presenter.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.SEND_SMS_SERVER_OUT.class).post(
                customerId,Build.VERSION.SDK_INT+"",Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TYPE_STRING,"1"),BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis()-(Long.parseLong(Utils.getStringPreference(getContext(),BASE_PARAMS.APP_SETTING,BASE_PARAMS.APP_TIME,""))))+"")
        ).enqueue(new Callback<ResponseSendSms>() {
            @Override
            public void onResponse(Call<ResponseSendSms> call, Response<ResponseSendSms> response) {
                if (response.code()==200){
                    if (response.body().getCode().equals(200)){
                        ipCode.sendVerificationSMSSuccess();
                    }
                    else {
                        // An error in the body, a bad HTTP status and a transport failure all
                        // reach the same message-less callback. The view cannot tell them apart.
                        ipCode.sendVerificationSMSFailed();
                    }
                    if (response.body().getPopUp()!=null){
                        CustomProgressDialog customProgressDialog=new CustomProgressDialog();
                        customProgressDialog.showDialogWebService(context,response.body().getPopUp().getText(),response.body().getPopUp().getImageLink(),response.body().getPopUp().getLink(),response.body().getPopUp().getButtonText());
                    }
                }
                else {
                    ipCode.sendVerificationSMSFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseSendSms> call, Throwable t) {
                t.printStackTrace();
                ipCode.sendVerificationSMSFailed();
            }
        });
    }
}
