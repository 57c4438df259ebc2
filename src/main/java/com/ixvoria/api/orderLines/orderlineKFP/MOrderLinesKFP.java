/*
 * Fetches an order's lines from the server and downloads the order's invoice PDF to shared
 * storage. Loaded lines are kept in orderList, which the presenter reads by position and size;
 * each successful load clears and refills it, then tells the presenter whether the first line is
 * registerInVn. The download body is written to disk on a background AsyncTask, and the file is
 * then opened through an ACTION_VIEW intent. Both requests carry the stored user id and an
 * encrypted elapsed-time token.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.orderLines.orderLinesApi.models.CustOrderDetail;
import com.ixvoria.api.orderLines.orderLinesApi.models.ResponseOrdersDetails;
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

public class MOrderLinesKFP implements IMOrderLinesKFP {
    /**
     * Owned by this model and replaced only from the Retrofit callback; the adapter's row count
     * follows its size, so the view must be notified after each change.
     */
    private List<CustOrderDetail> orderList = new ArrayList<>();
    private Context context;
    private IPOrderLinesKFP ipOrderLinesKFP;
    /**
     * Set by getPdfFactor before its request and read later by both writeResponseBodyToDisk and
     * onPostExecute to build the same file name.
     */
    private String orderId;

    public MOrderLinesKFP(IPOrderLinesKFP ipOrderLinesKFP) {
        // Reads the context from the presenter, so the presenter must store its context before
        // constructing this model.
        this.context = ipOrderLinesKFP.getContext();
        this.ipOrderLinesKFP = ipOrderLinesKFP;
    }

    public int getListSize() {
        return orderList.size();
    }

    public CustOrderDetail getOrderAtPos(int position) {
        // Throws IndexOutOfBoundsException for positions outside the current list.
        return orderList.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrderLinesKFP(String id) {
        // The token is the encrypted number of milliseconds since the stored APP_TIME; for
        // example, now 1,000,500 and APP_TIME 1,000,000 give "500". APP_TIME must hold a number,
        // because with the empty default Long.parseLong throws before any request is sent. The app
        // type falls back to "1" when unset.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_KFP_ORDERS.class).post(
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                id,
                Build.VERSION.SDK_INT + "",
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                BuildConfig.VERSION_CODE + "",
                CryptoManager.getShared().encrypt((System.currentTimeMillis() -
                        Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseOrdersDetails>() {
            @Override
            public void onResponse(Call<ResponseOrdersDetails> call, Response<ResponseOrdersDetails> response) {
                // Two levels of success: the HTTP status and the code inside the body must both be
                // 200 before the list is replaced.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        orderList.clear();
                        orderList.addAll(response.body().getResponse());
                        // Clearing before addAll replaces the previous load instead of appending
                        // to it. An empty response reports false, so the view hides the download
                        // button.
                        ipOrderLinesKFP.getOrderLinesSuccess(!orderList.isEmpty() && orderList.get(0).isRegisterInVn());
                    } else {
                        ipOrderLinesKFP.getOrderLinesKFPFailed(response.body().getMessage());
                    }

                    // The popup is shown for any HTTP 200 response, whether or not the inner code
                    // succeeded.
                    if (response.body().getPopUp() != null)
                        new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(),
                                response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                } else {
                    ipOrderLinesKFP.getOrderLinesKFPFailed("مشکل داده های سرور");
                }
            }

            @Override
            public void onFailure(Call<ResponseOrdersDetails> call, Throwable t) {
                t.printStackTrace();
                // The failure message is the throwable's message and may be null.
                ipOrderLinesKFP.getOrderLinesKFPFailed(t.getMessage());
            }
        });
    }


    public void getPdfFactor(int orderId) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        // The dialog opened here is dismissed on every outcome below: a failed HTTP status, a
        // network failure, and both results of the disk write.
        customProgressDialog.showDialog(getContext());
        this.orderId = orderId + "";
        // Sends the id as factorID with the fixed type "KFP" and the same elapsed-time token as
        // the line request.
        WebService.getClientAPI_PAKHSH_V3().create(GET_PDF_FACTOR.class).post(orderId, Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), "KFP", CryptoManager.getShared().encrypt((System.currentTimeMillis() -
                Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, ""))) + "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Writing the body is file I/O, so it runs in doInBackground; onPostExecute
                    // then runs on the main thread, where dialogs, toasts and startActivity are
                    // allowed.
                    new AsyncTask<Void, Void, Void>() {
                        boolean writtenToDisk = false;

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // Any exception escaping the write leaves writtenToDisk false,
                                // which takes the failure branch below.
                                writtenToDisk = writeResponseBodyToDisk(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (writtenToDisk) {
                                // Must match the path writeResponseBodyToDisk writes to; both
                                // build Download/API_Order_<id>.pdf under external storage.
                                File pdfFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "API_Order_" + orderId + ".pdf");
                                Uri path;
                                // From Android N, handing a file URI to another app throws
                                // FileUriExposedException, so a FileProvider content URI is used;
                                // its authority must match a provider declared for the app.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    path = FileProvider.getUriForFile(getContext(), "com.ixvoria.api.provider", pdfFile);
                                else
                                    path = Uri.fromFile(pdfFile);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                intent.setDataAndType(path, "application/pdf");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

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
                t.printStackTrace();
                customProgressDialog.dismissDialog();
                Utils.createToast(getContext(), getContext().getString(R.string.server_error_msg));
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.getExternalStorageDirectory().toString()), "Door Tracker");

            if (!dir.exists())
                dir.mkdirs();

            File pdfFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "API_Order_" + orderId + ".pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                // Copies in 4096-byte chunks until read returns -1; a 10,000-byte body could
                // arrive as reads of 4096, 4096 and 1808 bytes.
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
     * Retrofit form POST resolved against the base URL of the client used in getPdfFactor; the raw
     * ResponseBody is kept so the PDF bytes reach writeResponseBodyToDisk unconverted.
     */
    public interface GET_PDF_FACTOR {
        @FormUrlEncoded
        @POST("downloadFactorAndroid")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        Call<ResponseBody> post(@Field("factorID") Integer factorID, @Field("customerId") String customerId, @Field("type") String type, @Header("atu-token") String token);

    }
}
