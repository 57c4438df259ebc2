/*
 * Fetches the customer's orders and downloads an order's PDF invoice through Retrofit calls,
 * reporting back to the IPOrders presenter. getOrders replaces orderList on a successful reply,
 * and the adapter reads that list through POrders via getListSize and getOrderAtPos. getPdfFactor
 * streams the invoice bytes to a file on a background AsyncTask, then opens the file in a PDF
 * viewer on the main thread. Both requests send the same device and app fields plus an encrypted
 * elapsed-time token.
 */
package com.ixvoria.api.orders.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.orders.models.Orders;
import com.ixvoria.api.orders.models.ResponseApipakhshOrders;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MOrders implements IMOrders {
    private Context context;
    private IPOrders ipOrders;
    /**
     * Starts empty, so getListSize returns 0 before the first reply. It is replaced whole on each
     * successful fetch.
     */
    private List<Orders> orderList = new ArrayList<>();
    /**
     * Set by getPdfFactor and read later by writeResponseBodyToDisk and onPostExecute, which both
     * build the path Download/API_Order_<id>.pdf from it.
     */
    private String orderId;

    public MOrders(IPOrders ipOrders) {
        // The context comes from the presenter, which took it from the fragment.
        this.context = ipOrders.getContext();
        this.ipOrders = ipOrders;
    }


    public int getListSize() {
        return orderList.size();
    }

    public Orders getOrderAtPos(int position) {
        return orderList.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrders() {
        // The token is the number of milliseconds since the stored APP_TIME, encrypted. With the
        // clock at 1,000,500 and APP_TIME "1000000", the string "500" is encrypted. If APP_TIME is
        // missing, the empty default makes Long.parseLong throw NumberFormatException here, before
        // any request is queued. The app type falls back to "1" and the user id to an empty
        // string.
        Call<ResponseApipakhshOrders> call = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_ORDERS_API.class).post(
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                Build.VERSION.SDK_INT + "",
                Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "",
        CryptoManager.getShared().encrypt((System.currentTimeMillis() -
                Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + ""));
        // enqueue runs the request off the main thread and delivers these callbacks on the main
        // thread, so they can reach views through the presenter.
        call.enqueue(new Callback<ResponseApipakhshOrders>() {
            @Override
            public void onResponse(Call<ResponseApipakhshOrders> call, Response<ResponseApipakhshOrders> response) {
                // There are two levels of status: the HTTP code and a code inside the body. The
                // list is replaced only when both are 200; an inner code other than 200 passes the
                // body's message to the failure callback.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Clearing before addAll replaces the list instead of appending to it, so
                        // a repeat fetch does not duplicate rows.
                        orderList.clear();
                        orderList.addAll(response.body().getResponse());
                        ipOrders.getOrderSuccess();
                    } else {
                        ipOrders.getOrderFailed(response.body().getMessage());
                    }

                    // The popup is shown whenever the body carries one, whether the inner code was
                    // 200 or not.
                    if (response.body().getPopUp() != null) {
                        new CustomProgressDialog().showDialogWebService(getContext(),
                                response.body().getPopUp().getText(),
                                response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(),
                                response.body().getPopUp().getButtonText());
                    }


                } else {
                    // Any HTTP code other than 200 reports a fixed server-data error text instead
                    // of a message from the body.
                    ipOrders.getOrderFailed("خطای داده های سرور");
                }
            }

            @Override
            public void onFailure(Call<ResponseApipakhshOrders> call, Throwable t) {
                t.printStackTrace();
                // Network or parsing failures pass the throwable's message to the view, which
                // shows it as a toast.
                ipOrders.getOrderFailed(t.getMessage());
            }
        });


    }

    /**
     * Shows a progress dialog and requests the invoice for the given order id. On an HTTP success
     * it writes the invoice to disk and opens it; for id 42 the file is Download/API_Order_42.pdf
     * under external storage.
     */
    public void getPdfFactor(int id) {

        CustomProgressDialog progressDialog = new CustomProgressDialog();
        progressDialog.showDialog(getContext());

        this.orderId = "" + id;

        // Same fields as the order fetch, plus the order id and the fixed type "api".
        Call<ResponseBody> call = WebService.getClientAPI_PAKHSH_V3().create(GET_PDF_FACTOR.class).post(id,
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                "api",
                Build.VERSION.SDK_INT + "",
                Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis() -
                        Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + ""));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    // Reading the body stream is network I/O, so it runs in doInBackground.
                    // onPostExecute then runs on the main thread to start the viewer and show
                    // toasts.
                    new AsyncTask<Void, Void, Void>() {
                        // Stays false if the write returns false or throws, which sends
                        // onPostExecute to the failure toast.
                        boolean writtenToDisk = false;
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                writtenToDisk = writeResponseBodyToDisk(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void unused) {
                            super.onPostExecute(unused);

                            if (writtenToDisk) {
                                File pdfFactor = new File(Environment.getExternalStorageDirectory ().toString() + "/Download/API_Order_" + orderId + ".pdf");

                                Uri pdfUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    pdfUri = FileProvider.getUriForFile(getContext(), "com.ixvoria.api.provider", pdfFactor);
                                } else {
                                    pdfUri = Uri.fromFile(pdfFactor);
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(pdfUri, "application/pdf");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Lets the viewer app read the content URI without needing storage
                                // permission of its own.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                // If no app can show PDFs, the exception is only logged and the
                                // success toast below still appears.
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException exception)
                                {
                                    exception.printStackTrace();
                                }

                                // The progress dialog is dismissed here after a successful write.
                                // After an HTTP error, a failed write or a network failure it is
                                // dismissed too, and a message says so.
                                progressDialog.dismissDialog();
                                Toast.makeText(getContext(), "فاکتور دانلود شد.", Toast.LENGTH_SHORT).show();
                            } else {
                                progressDialog.dismissDialog();
                                Utils.createToast(getContext(), "فاکتور ذخیره نشد.");
                            }
                        }
                    }.execute();
                } else {
                    progressDialog.dismissDialog();
                    Utils.createToast(getContext(), getContext().getString(R.string.server_data_error_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("onFailure", "onFailure: ");
                t.printStackTrace();
                progressDialog.dismissDialog();
                Utils.createToast(getContext(), getContext().getString(R.string.server_error_msg));
            }
        });
    }

    /**
     * Copies the body into the invoice file in 4096-byte chunks until read returns -1, then
     * flushes. An IOException while copying returns false. The finally block closes both streams,
     * and an IOException from close reaches the outer catch, which also returns false even after
     * the inner try returned true. It also creates a "Door Tracker" directory if missing, while
     * the PDF itself goes under Download.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toString()), "Door Tracker");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File pdfFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/API_Order_" + orderId + ".pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);


                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Retrofit declaration of the invoice download: a form-encoded POST to downloadFactorAndroid
     * with the token in the atu-token header. Returning the raw ResponseBody lets the bytes be
     * streamed to disk instead of parsed.
     */
    public interface GET_PDF_FACTOR {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("downloadFactorAndroid")
        Call<ResponseBody> post(
                @Field("factorID") Integer id,
                @Field("customerId") String customerid,
                @Field("type") String type,
                @Field("AndroidVersion") String androidVersion,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId,
                @Field("appVersion") String appVersion,
                @Header("atu-token") String token
        );
    }
}
