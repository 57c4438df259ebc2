/*
 * Fetches the order list from a web service and keeps it in memory for the list screen, and
 * downloads one order's invoice as a PDF and opens it in a viewer. The presenter that creates it
 * supplies the context and receives the success and failure callbacks, while the adapter reads the
 * stored list through getListSize and getOrderAtPos. Both requests send the same user, device and
 * app fields plus an encrypted elapsed-time token. The download writes the file on a background
 * task and opens it on the main thread, and the order id reaches both steps through a field.
 */
package com.ixvoria.api.orders.kfp;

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

public class MOrdersKFP implements IMOrdersKFP {
    private Context context;
    /**
     * Replaced as a whole on each successful fetch and empty until then, so the list shows no rows
     * before the first response.
     */
    private List<Orders> orderList = new ArrayList<>();
    private IPOrdersKFP ipOrdersKFP;
    /**
     * Set by getPdfFactor and read later when the file is written and opened, so that both steps
     * build the same file name.
     */
    private String orderId;


    public MOrdersKFP(IPOrdersKFP ipOrdersKFP) {
        // The context is read once, at construction, so the presenter must already hold one when
        // it creates this model.
        this.context = ipOrdersKFP.getContext();
        this.ipOrdersKFP = ipOrdersKFP;

    }

    public int getListSize() {

        return orderList.size();
    }

    /**
     * Throws if pos is outside the current list; RecyclerView only asks for positions below the
     * count from getListSize.
     */
    public Orders getOrderAtPos(int pos) {
        return orderList.get(pos);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Posts the user id, SDK level, device id, app type (default 1), version code and an encrypted
     * token holding the milliseconds since the stored app time. For example, if the stored time is
     * 1000 and now is 4000, the token encrypts "3000". The reply is handled in the callback below.
     */
    @Override
    public void getOrdersKFP() {
        /**
         * get  factor list from webservice.
         */
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_ORDERS_KFP.class)
                .post(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                        "" + Build.VERSION.SDK_INT,
                        Settings.Secure.getString(getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID),
                        Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                        BuildConfig.VERSION_CODE + "",
                        CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))+""))
                .enqueue(new Callback<ResponseApipakhshOrders>() {
                    @Override
                    public void onResponse(Call<ResponseApipakhshOrders> call, Response<ResponseApipakhshOrders> response) {

                        // The body is read only on HTTP 200; any other status reports a fixed
                        // error message to the view.
                        if (response.code() == 200) {

                            // The body carries its own code, and only 200 replaces the list, so a
                            // failed reply leaves the previous orders in place.
                            if (response.body().getCode() == 200) {
                                orderList.clear();
                                orderList.addAll(response.body().getResponse());
                                ipOrdersKFP.getOrdersKFPSuccess();
                            } else {
                                ipOrdersKFP.getOrderFailed(response.body().getMessage());
                            }
                            // A popup included in the body is shown whether or not the inner code
                            // succeeded.
                            if (response.body().getPopUp()!=null)
                                new CustomProgressDialog().showDialogWebService(getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());

                        } else {

                            ipOrdersKFP.getOrderFailed("خطای داده های سرور");
                        }

                    }


                    @Override
                    public void onFailure(Call<ResponseApipakhshOrders> call, Throwable t) {
                        t.printStackTrace();
                        // On a network error the throwable's message, which can be null, is passed
                        // to the view to show as a toast.
                        ipOrdersKFP.getOrderFailed(t.getMessage());

                    }
                });

    }

    /**
     * Shows a progress dialog, then posts the order id with the same fields as the list request
     * plus the type KFP. On success it writes the body to a file and opens it. A failed write, an
     * error status and a network failure each dismiss the dialog and show a message.
     */
    public void getPdfFactor(int orderId) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        customProgressDialog.showDialog(getContext());
        // Kept as a string for the file name; for example, order 57 becomes API_Order_57.pdf under
        // the Download folder.
        this.orderId = orderId + "";
        WebService.getClientAPI_PAKHSH_V3().create(GET_PDF_FACTOR.class).post(orderId,
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                "KFP",
                "" + Build.VERSION.SDK_INT,
                Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))+"")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On a non-2xx response the progress dialog opened above is dismissed and a
                // message shown.
                if (response.isSuccessful()) {


                    // The write runs off the main thread; onPostExecute then runs back on the main
                    // thread to start the viewer and dismiss the dialog.
                    new AsyncTask<Void, Void, Void>() {

                        // Stays false if the write throws or fails, which routes to the failure
                        // branch below.
                        boolean writtenToDisk = false;

                        @Override
                        protected Void doInBackground(Void... params) {

                            try {
                                writtenToDisk = writeResponseBodyToDisk(response.body());
                            } catch (Exception e) {

                                e.printStackTrace();
                            }


                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // Only a complete write opens the file; on failure the dialog is
                            // dismissed and a message shown.
                            if (writtenToDisk) {
                                // Built from the same path the writer used, so it points at the
                                // file just saved.
                                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "API_Order_" + orderId + ".pdf");
                                Uri pdfPath;
                                // From API 24 (N), passing a file URI to another app throws, so a
                                // content URI from the FileProvider with this authority is used
                                // there; older versions use the plain file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    pdfPath = FileProvider.getUriForFile(getContext(), "com.ixvoria.api.provider", file);
                                } else {
                                    pdfPath = Uri.fromFile(file);
                                }

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(pdfPath, "application/pdf");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Lets the viewer read the content URI without holding its own
                                // storage permission.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                // If no app can open a PDF the error is only logged, and the
                                // dialog is still dismissed and the success toast still shown.
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {

                                    e.printStackTrace();

                                }
                                customProgressDialog.dismissDialog();

                                Toast.makeText(getContext(), "فاکتور دانلود شد.", Toast.LENGTH_SHORT).show();


                            } else {
                                customProgressDialog.dismissDialog();
                                Utils.createToast(getContext(), "فاکتور ذخیره نشد.");
                            }


                        }
                    }.execute();


                } else {
                    customProgressDialog.dismissDialog();
                    Utils.createToast(getContext(), getContext().getString(R.string.server_data_error_msg));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("onFailure", "onFailure: ");
                t.printStackTrace();
                customProgressDialog.dismissDialog();
                Utils.createToast(getContext(), getContext().getString(R.string.server_error_msg));

            }
        });


    }

    /**
     * Copies the response stream into the PDF file in chunks of up to 4096 bytes until read
     * returns -1. It returns true only when the copy and flush finish without an IOException.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .getExternalStorageDirectory().toString()), "Door Tracker");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "API_Order_" + orderId + ".pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // For example, a 10000-byte body needs at least three reads, such as 4096, 4096
                // and 1808 bytes, and each read writes exactly the count it returned.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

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
                // Both streams are closed whether or not the copy failed. An IOException from
                // close goes to the outer handler, which returns false even after a completed
                // copy.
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
     * get factor with pdf from webservice .
     */
    public interface GET_PDF_FACTOR {
        /**
         * A form-encoded POST: the token travels in the atu-token header and every other value is
         * a form field.
         */
        @POST("downloadFactorAndroid")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<ResponseBody> post(
                @Field("factorID") Integer orderid,
                @Field("customerId") String customerid,
                @Field("type") String type,
                @Field("AndroidVersion") String AndroidVersion,
                @Field("deviceId") String deviceid,
                @Field("appId") String appId,
                @Field("appVersion") String appversion,
                @Header("atu-token") String token

        );

    }
}
