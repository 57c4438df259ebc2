/*
 * Makes the registration network calls with Retrofit and reports each outcome to the presenter.
 * Every request carries an atu-token header, made by encrypting the milliseconds elapsed since the
 * time stored under APP_TIME. Every reply is sorted into success, a data error (a non-OK status or
 * a non-200 code in the body) or a server connection failure, and each failure gets its own icon.
 * Only the city list arrives as a bare list; the other replies wrap a code, a message and a
 * payload. A successful registration also stores the user's registered flag, mobile and name in
 * preferences.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;
import android.provider.Settings;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.register.model.ParamsUserRegister;
import com.ixvoria.api.loginAndRegister.register.model.ResponseCity;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.ResponseInfo;
import com.ixvoria.api.loginAndRegister.register.model.randomTxt.ResponseRandomTxt;
import com.ixvoria.api.loginAndRegister.register.model.upload.ResponseUploadFile;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class MRegister implements IMRegister {

    /**
     * Receives every result. It is also the source of the Context used for preferences and the
     * device id.
     */
    private IPRegister ipRegister;
    private List<ResponseCity> cityList = new ArrayList<>();

    public MRegister(IPRegister ipRegister) {
        this.ipRegister = ipRegister;
    }

    @Override
    public Context getContext() {
        return ipRegister.getContext();
    }

    @Override
    public void loadingCities() {
        // The token is the encryption of now minus the stored APP_TIME, written as a decimal
        // string: stored 1000 and now 4500 give "3500". The stored value must parse as a long, or
        // Long.parseLong throws NumberFormatException before the request is sent.
        WebService.getClientAPI_PAKHSH_V3().create(Get_Cities.class)
                .get(CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))))
                .enqueue(new Callback<List<ResponseCity>>() {
                    @Override
                    public void onResponse(Call<List<ResponseCity>> call, Response<List<ResponseCity>> response) {
                        // Only HTTP 200 counts here. Any other status, including other 2xx codes,
                        // is reported as a data error.
                        if (response.code() == 200) {
                            // An empty city list is reported as a data error.
                            if (response.body().size() > 0) {
                                ipRegister.loadingCitiesSuccess(response.body());
                            } else {
                                ipRegister.loadingCitiesFailed("خطای داده های سرور", R.drawable.ic_data_error);
                            }
                        } else {
                            ipRegister.loadingCitiesFailed("خطای داده های سرور", R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ResponseCity>> call, Throwable t) {
                        // Network errors and unreadable responses land here and are reported with
                        // the server-error icon instead of the data-error one.
                        t.printStackTrace();
                        ipRegister.loadingCitiesFailed("ارتباط با سرور ممکن نیست.", R.drawable.ic_server_error);
                    }
                });
    }

    @Override
    public void loadingInfo() {
        // Uses the same elapsed-time token as the other requests, computed when the call is built.
        WebService.getClientAPI_PAKHSH_V3().create(Get_Info.class)
                .get(CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))))
                .enqueue(new Callback<ResponseInfo>() {
                    @Override
                    public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                        // A 200 status is not enough: the body's own code must also be 200,
                        // otherwise the server's message is passed to the presenter.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // Only the payload inside the body is passed on, not the wrapper
                                // with its code and message.
                                ipRegister.loadingInfoSuccess(response.body().getResponse());
                            } else {
                                ipRegister.loadingInfoFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                        } else {
                            ipRegister.loadingInfoFailed("خطای داده های سرور", R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseInfo> call, Throwable t) {
                        t.printStackTrace();
                        ipRegister.loadingInfoFailed("ارتباط با سرور ممکن نیست.", R.drawable.ic_server_error);
                    }
                });
    }

    @Override
    public void registerUser(ParamsUserRegister paramsUserRegister) {
        // Numeric ids and coordinates become strings by concatenation with "". Latitude and
        // longitude come from BASE_PARAMS.REG_LAT_LNG, which must be set before this is called,
        // and deviceId is the device's ANDROID_ID.
        WebService.getClientAPI_PAKHSH_V3().create(Post_User_Info.class)
                .post(paramsUserRegister.getFirstName(), paramsUserRegister.getLastName(), paramsUserRegister.getMobile(), paramsUserRegister.getStoreName(), paramsUserRegister.getNationalCode(), paramsUserRegister.getAddress(), paramsUserRegister.getPostalCode(), "" + paramsUserRegister.getCityId(), "" + paramsUserRegister.getOwnerTypeId(), "" + paramsUserRegister.getCustomerActivityId(), "" + paramsUserRegister.getCustomerLevelId(), "" + paramsUserRegister.getCustomerCategoryId(), paramsUserRegister.getPhone(), "" + BASE_PARAMS.REG_LAT_LNG.getLatitude(), "" + BASE_PARAMS.REG_LAT_LNG.getLongitude(), Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), paramsUserRegister.getStoreArea(), paramsUserRegister.getRandomTextId(), paramsUserRegister.getCustomerImage(), paramsUserRegister.getNationalCardImage(), paramsUserRegister.getCustomerVideo(), CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))))
                .enqueue(new Callback<ResponseInfo>() {
                    @Override
                    public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                        if (response.code() == 200) {
                            // The reply is read as a ResponseInfo, but only its code and message
                            // are used.
                            if (response.body().getCode() == 200) {
                                ResponseInfo modelUserRegister = response.body();
                                // Preferences are written before the presenter is told, so
                                // anything it triggers already sees the user as registered. The
                                // name is stored as the first and last name joined by a single
                                // space.
                                Utils.setBooleanPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_REGISTER, true);
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, paramsUserRegister.getMobile());
                                Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_NAME, paramsUserRegister.getFirstName() + " " + paramsUserRegister.getLastName());
                                ipRegister.registerUserSuccess(modelUserRegister.getMessage());

                            } else {
                                ipRegister.registerUserFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                        } else {
                            ipRegister.registerUserFailed("خطای داده های سرور", R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseInfo> call, Throwable t) {
                        // A connection failure leaves the stored registration preferences
                        // untouched.
                        ipRegister.registerUserFailed("ارتباط با سرور ممکن نیست.", R.drawable.ic_server_error);
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void sendFile(File file, String type) {
        // The file is sent as the form part named "file", with its own name as the filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // type tells the server which media this is, and userName is always "appAndroid".
        WebService.getClientAPI_PAKHSH_V3().create(Send_File.class)
                .send(type, "appAndroid", filePart, CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))))
                .enqueue(new Callback<ResponseUploadFile>() {
                    @Override
                    public void onResponse(Call<ResponseUploadFile> call, Response<ResponseUploadFile> response) {
                        // Unlike the other calls, any 2xx status is accepted here before the body
                        // code is checked.
                        if (response.isSuccessful()) {
                            if (response.body().getCode().intValue() == 200) {
                                // The media type is echoed back together with the string the
                                // server returned, so the view knows which upload finished.
                                ipRegister.sendFileSuccess(type, response.body().getResponse());
                            } else {
                                ipRegister.sendFileFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                        } else {
                            ipRegister.sendFileFailed("خطای داده های سرور", R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseUploadFile> call, Throwable t) {

                        t.printStackTrace();
                        ipRegister.sendFileFailed("ارتباط با سرور ممکن نیست.", R.drawable.ic_server_error);
                    }
                });


    }

    @Override
    public void randomText() {
        // Same token and the same two-level status check as loadingInfo.
        WebService.getClientAPI_PAKHSH_V3().create(Get_Random_Text.class)
                .get(CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "")))))
                .enqueue(new Callback<ResponseRandomTxt>() {
                    @Override
                    public void onResponse(Call<ResponseRandomTxt> call, Response<ResponseRandomTxt> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // The whole body, not just its payload, is passed on.
                                ipRegister.randomTextSuccess(response.body());
                            } else {
                                ipRegister.randomTextFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                        } else {
                            ipRegister.randomTextFailed("خطای داده های سرور", R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseRandomTxt> call, Throwable t) {
                        t.printStackTrace();
                        ipRegister.randomTextFailed("ارتباط با سرور ممکن نیست.", R.drawable.ic_server_error);
                    }
                });
    }

    /**
     * ------------------------------------------------------------------------------------
     * ------------------------------- API SERVICES ---------------------------------------
     * ------------------------------------------------------------------------------------
     */

    private interface Get_Cities {
        /**
         * Each endpoint path is relative to the base URL of the client that WebService supplies,
         * and each sends the token in the atu-token header.
         */
        @GET("userCities")
        @Headers("Content-Type: application/json")
        Call<List<ResponseCity>> get(@Header("atu-token") String token);
    }

    private interface Get_Info {
        @GET("customerActivity")
        @Headers("Content-Type: application/json")
        Call<ResponseInfo> get(@Header("atu-token") String token);
    }

    private interface Post_User_Info {
        /**
         * Sends every field form-encoded in the request body. The Field names are the server's
         * parameter names, so renaming a Java parameter is harmless but changing a Field value
         * changes what the server receives.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("CustomersRegisterRequest")
        Call<ResponseInfo> post(@Field("first_name") String firstName,
                                @Field("last_name") String lastName,
                                @Field("mobile") String mobile,
                                @Field("store_name") String storeName,
                                @Field("national_code") String nationalCode,
                                @Field("address") String address,
                                @Field("post_code") String postalCode,
                                @Field("city_id") String cityId,
                                @Field("ownerTypeId") String ownerTypeId,
                                @Field("customerActivityId") String customerActivityId,
                                @Field("customerLevelId") String customerLevelId,
                                @Field("customerCategoryId") String customerCategoryId,
                                @Field("phone") String phone,
                                @Field("latitude") String latitude,
                                @Field("longitude") String longitude,
                                @Field("deviceId") String deviceId,
                                @Field("storeArea") String storeArea,
                                @Field("randomTextId") String randomTextId,
                                @Field("customerImage") String customerImage,
                                @Field("nationalCardImage") String nationalCardImage,
                                @Field("customerVideo") String customerVideo,
                                @Header("atu-token") String token);
    }

    /**
     * Multipart upload: type and userName travel as URL query parameters, and the file is the only
     * body part.
     */
    private interface Send_File {
        @Multipart
        @POST("uploadCustomerFile")
        Call<ResponseUploadFile> send(@Query("type") String media, @Query("userName") String username, @Part MultipartBody.Part file, @Header("atu-token") String token);
    }

    /**
     * Takes no parameters besides the token; the server chooses the text.
     */
    private interface Get_Random_Text {
        @GET("randomText")
        @Headers("Content-Type: application/json")
        Call<ResponseRandomTxt> get(@Header("atu-token") String token);
    }
}
