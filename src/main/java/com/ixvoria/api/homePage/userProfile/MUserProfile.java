/*
 * Performs the profile requests with Retrofit. Construction at once loads the profile for the
 * stored phone number. A successful reply is cached under the KEY_USER preferences and reported to
 * IPUserProfile. uploadImg sends the image with the customer id cached by that load, then loads
 * the profile again. Both requests carry an encrypted token of the milliseconds elapsed since the
 * stored APP_TIME. Calls are enqueued, so the results arrive later through callbacks.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.userProfile.model.ParamsImageUpload;
import com.ixvoria.api.homePage.userProfile.model.ResponseUploadImg;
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
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MUserProfile implements IMUserProfile {

    private IPUserProfile ipUserProfile;
    /**
     * Captured once from the presenter and used for preferences, the device id, string resources
     * and the popup.
     */
    private Context mContext;

    public MUserProfile(IPUserProfile ipUserProfile) {
        this.ipUserProfile = ipUserProfile;
        mContext = ipUserProfile.getContext();

        // Creating the model immediately starts the profile request, so the presenter's getContext
        // must already work when it builds the model. If no phone number is stored, "" is sent.
        getUserProfile(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, ""));

    }
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void getUserProfile(String phoneNumber) {

        WebServicesInterface.GET_USER_INFO apiService = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_USER_INFO.class);

        // The arguments are the phone number, the SDK level as text, ANDROID_ID, the stored app
        // type (default "1"), the version code, and the encrypted elapsed time. For example, an
        // APP_TIME of 1000 and a current time of 61000 encrypt "60000". APP_TIME must hold a
        // number; otherwise parseLong throws before the call is sent.
        apiService.get(phoneNumber, Build.VERSION.SDK_INT + "",
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID)
                , Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")
                , BuildConfig.VERSION_CODE + ""
                , CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseUserInfo>() {
                    @Override
                    public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {

                        // The HTTP status and the body's own code are checked separately. A body
                        // code other than 200 reports the server's message, and an HTTP status
                        // other than 200 reports the generic server_data_error_msg.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // The fields are cached before the presenter is told, so anything
                                // that reads these preferences after the callback sees the new
                                // values. uploadImg reads KEY_USER_ID from here, and the numeric
                                // ids are stored as strings.
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, response.body().getResponse().getMobile());
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, response.body().getResponse().getImage());
                                Utils.setBooleanPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_STATUS, response.body().getResponse().isStatus());
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_NAME, response.body().getResponse().getCustomerName());
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, response.body().getResponse().getCustomerId()+"");
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_CITY, response.body().getResponse().getCityName());
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_CITY_ID, response.body().getResponse().getCityId()+"");
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_ADDRESS, response.body().getResponse().getAddress());

                                ipUserProfile.getUserProfileSuccess(response.body());
                            } else {
                                ipUserProfile.getUserProfileFailed(response.body().getMessage());
                            }

                            // The popup is shown whenever the body carries one, whether or not the
                            // body code was 200.
                            if (response.body().getPopUp() != null) {
                                //pop up
                                new CustomProgressDialog().showDialogWebService(getContext()
                                        , response.body().getPopUp().getText()
                                        , response.body().getPopUp().getImageLink()
                                        , response.body().getPopUp().getLink()
                                        , response.body().getPopUp().getButtonText());


                            }

                        } else {
                            ipUserProfile.getUserProfileFailed(getContext().getString(R.string.server_data_error_msg));
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                        t.printStackTrace();
                        // A network or conversion failure is reported with the generic
                        // server_error_msg string.
                        ipUserProfile.getUserProfileFailed(getContext().getString(R.string.server_error_msg));
                    }
                });

    }

    @Override
    public void uploadImg(String phoneNumber, String imageBase64) {

        // The customer id comes from the preference cached by a successful getUserProfile; it is
        // "" if none has succeeded yet.
        ParamsImageUpload paramsImageUpload = new ParamsImageUpload();
        paramsImageUpload.setCustomerId(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));
        paramsImageUpload.setProfileImageBase64(imageBase64);

        UploadImg apiService = WebService.getClientAPI_PAKHSH_V3().create(UploadImg.class);
        // The token is built from elapsed time in the same way as in getUserProfile and sent in
        // the atu-token header.
        apiService.upload(paramsImageUpload
                , CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseUploadImg>() {
                    @Override
                    public void onResponse(Call<ResponseUploadImg> call, Response<ResponseUploadImg> response) {

                        // Only the HTTP status is checked here. On 200 the profile is requested
                        // again so the cached image URL and the screen update, and uploadSuccess
                        // is reported without waiting for that reply.
                        if (response.code() == 200) {
                            getUserProfile(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, ""));
                            ipUserProfile.uploadSuccess();
                        } else {
                            ipUserProfile.uploadFailed("مشکل داده ها");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseUploadImg> call, Throwable t) {
                        t.printStackTrace();
                        // Passes the throwable's message, which may be null.
                        ipUserProfile.uploadFailed(t.getMessage());
                    }
                });
    }

    /**
     * Retrofit interface that POSTs ParamsImageUpload as a JSON body to updateProfileImage, with
     * the token in the atu-token header. The path is resolved against the base URL of the client
     * from getClientAPI_PAKHSH_V3.
     */
    public interface UploadImg {
        @Headers("Content-Type: application/json")
        @POST("updateProfileImage")
        Call<ResponseUploadImg> upload(@Body ParamsImageUpload paramsImageUpload,@Header("atu-token") String token);
    }

}
