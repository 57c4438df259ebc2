/*
 * Model for the order-lines screen. It fetches an order's lines from the server and keeps them in
 * a list that the presenter and adapter read by position. It also downloads the order's PDF
 * invoice to shared storage and opens it in a viewer. Both requests use Retrofit enqueue, so their
 * results arrive later, either through IPOrderLines or as dialogs and toasts. getPdfFactor records
 * the order id in a field that writeResponseBodyToDisk later uses to name the file, so both must
 * work on the same order, in that order.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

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

public class MOrderLines implements IMOrderLines {

    private Context context;
    /**
     * The list starts empty, so no rows show before the first successful response, and each
     * successful load replaces its contents.
     */
    private List<CustOrderDetail> orderList = new ArrayList<>();
    private IPOrderLines ipOrderLines;
    /**
     * Set by getPdfFactor before the request is sent, then read on the background thread to build
     * the file name.
     */
    private String orderId;

    /**
     * ipOrderLines must already return a usable Context, because that Context is captured here
     * once.
     */
    public MOrderLines(IPOrderLines ipOrderLines) {
        this.context = ipOrderLines.getContext();
        this.ipOrderLines = ipOrderLines;
    }

    public int getListSize() {
        return orderList.size();
    }

    public CustOrderDetail getOrderAtPos(int pos) {
        // Positions come from the adapter, whose count is getListSize, so pos stays between 0 and
        // the size minus one.
        return orderList.get(pos);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getOrderLines(String id) {
        // Posts the order id with the stored user id, SDK level, device ANDROID_ID, app type
        // (default "1"), version code and an encrypted token. The token is the number of
        // milliseconds since the stored APP_TIME, so that setting must hold a number: its empty
        // default makes Long.parseLong throw before any request is sent.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_API_ORDERS.class)
                .post(id, Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), "" + Build.VERSION.SDK_INT, Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"), BuildConfig.VERSION_CODE + "",
                        CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))))
                .enqueue(new Callback<ResponseOrdersDetails>() {
                    @Override
                    public void onResponse(Call<ResponseOrdersDetails> call, Response<ResponseOrdersDetails> response) {
                        // Success needs both an HTTP 200 and a code of 200 inside the body; any
                        // other HTTP status sends a fixed message to the presenter.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // Clearing before adding means a repeated load replaces the rows
                                // instead of appending duplicates.
                                orderList.clear();
                                orderList.addAll(response.body().getResponse());
                                // The flag comes from the first line only; an empty response
                                // list has no invoice to download.
                                ipOrderLines.getOrderLinesSuccess(!orderList.isEmpty() && orderList.get(0).isRegisterInVn());
                            } else {
                                ipOrderLines.getOrderLinesFailed(response.body().getMessage());
                            }
                            // A server pop-up is shown whenever the body carries one, whether or
                            // not the body code signalled success.
                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(MOrderLines.this.getContext(), response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        } else {
                            ipOrderLines.getOrderLinesFailed("مشکل داده های سرور");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseOrdersDetails> call, Throwable t) {
                        // Network and parse failures pass on the exception message, which can be
                        // null.
                        t.printStackTrace();
                        ipOrderLines.getOrderLinesFailed(t.getMessage());
                    }
                });
    }


    /**
     * Downloads the invoice PDF for orderId and shows a progress dialog until the outcome is
     * known. The body is written to disk off the main thread and then opened in a viewer. The
     * token is built as in getOrderLines and has the same need for a numeric APP_TIME.
     */
    public void getPdfFactor(int orderId) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        customProgressDialog.showDialog(getContext());
        // Must be set before the request, because writeResponseBodyToDisk builds its file name
        // from this field.
        this.orderId = orderId + "";
        WebService.getClientAPI_PAKHSH_V3().create(GET_PDF_FACTOR.class)
                .post(
                        orderId,
                        Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                        "api",
                        CryptoManager.getShared().encrypt("" + (System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // isSuccessful accepts any 2xx status; any other code dismisses the dialog
                        // and shows the server-data error.
                        if (response.isSuccessful()) {
                            // A one-element array lets the anonymous task store its result,
                            // because captured locals must be effectively final. doInBackground
                            // writes the flag and onPostExecute reads it on the main thread
                            // afterwards.
                            final boolean[] writtenToDisk = {false};
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try {
                                        // A null body throws NullPointerException here; the catch
                                        // absorbs it and the flag stays false.
                                        writtenToDisk[0] = writeResponseBodyToDisk(response.body());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);

                                    // The progress dialog is dismissed in every outcome; a failed
                                    // write, a non-2xx response or a network error shows a message.
                                    if (writtenToDisk[0]) {
                                        // This path must match the one writeResponseBodyToDisk
                                        // wrote to; for orderId 42 both give the external storage
                                        // root plus /Download/API_Order_42.pdf.
                                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/API_Order_" + orderId + ".pdf");
                                        Uri path;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            path = FileProvider.getUriForFile(getContext(), "com.ixvoria.api.provider", file);
                                        } else {
                                            path = Uri.fromFile(file);
                                        }

                                        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                                        pdfOpenintent.setDataAndType(path, "application/pdf");
                                        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        // When no app can open PDFs the exception is only logged,
                                        // and the dialog is still dismissed and the success toast
                                        // still shown.
                                        try {
                                            getContext().startActivity(pdfOpenintent);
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

    /**
     * Copies the body into the order's PDF file in 4096-byte chunks until read returns -1, then
     * flushes and returns true; an existing file with that name is overwritten. An IOException
     * during the copy returns false. Both streams are closed in finally, and if a close throws,
     * that exception replaces the pending result and the outer catch returns false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toString()), "Door Tracker");
            if (!path.exists()) {
                path.mkdirs();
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
     * Retrofit endpoint that posts downloadFactorAndroid as a form with the invoice id, customer
     * id and a type. The encrypted token goes in the atu-token header, and the raw response body
     * is what gets saved as the PDF.
     */
    public interface GET_PDF_FACTOR {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("downloadFactorAndroid")
        Call<ResponseBody> post(@Field("factorID") Integer factorId,
                                @Field("customerId") String customerId,
                                @Field("type") String type,
                                @Header("atu-token") String token);
    }

}
