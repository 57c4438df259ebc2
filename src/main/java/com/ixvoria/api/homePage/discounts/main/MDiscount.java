/*
 * Loads and holds the discount data for the screen. getDiscounts fetches the discounts and chains
 * getDiscountBrands only when that request succeeds. The presenter hears success only after the
 * brands arrive, and either call failing reports failure instead. The full download stays in
 * discountList, while discountListTemp is the filtered copy the discount adapter reads, so a brand
 * filter needs no new request. Both requests send the same params plus an encrypted elapsed-time
 * value, and a pop-up in any 200 response is shown as a dialog.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.discounts.main.models.DiscountBrands;
import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;
import com.ixvoria.api.homePage.discounts.main.models.ResponseDiscountBrands;
import com.ixvoria.api.homePage.discounts.main.models.ResponseGetDiscount;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MDiscount implements IMDiscount {
    private Context context;
    public IPDiscount ipDiscount;
    /**
     * Full discount download, replaced only by a successful discount response; filtering always
     * reads from it.
     */
    private List<Discount> discountList = new ArrayList<Discount>();
    /**
     * Filtered view of discountList; the discount adapter's positions and count refer to this
     * list.
     */
    private List<Discount> discountListTemp = new ArrayList<Discount>();
    /**
     * Brands for the strip, replaced on each successful brand response.
     */
    private List<DiscountBrands> discountBrandsList = new ArrayList<DiscountBrands>();


    public MDiscount(IPDiscount ipDiscount) {
        this.ipDiscount = ipDiscount;
        this.context = ipDiscount.getContext();
    }

    public int getDiscountBrandsSize() {
        return discountBrandsList.size();
    }

    /**
     * Positions come from the adapter, which counts with getDiscountBrandsSize, so pos stays in
     * range while the list is unchanged.
     */
    public DiscountBrands getDiscountBrandsAtPos(int pos) {
        return discountBrandsList.get(pos);
    }

    public int getDiscountSize() {
        return discountListTemp.size();
    }

    public Discount getDiscountAtPos(int pos) {
        return discountListTemp.get(pos);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getDiscounts(ParamsGetDiscount paramsGetDiscount) {
        // The second argument is the time in milliseconds since the APP_TIME stored in
        // preferences, sent as a string encrypted by CryptoManager. Retrofit runs the request
        // asynchronously and answers in the callback below.
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_DISCOUNT.class)
                .get(paramsGetDiscount, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseGetDiscount>() {
                    @Override
                    public void onResponse(Call<ResponseGetDiscount> call, Response<ResponseGetDiscount> response) {
                        // Two checks apply: the HTTP status and the code inside the body must both
                        // be 200. A body code other than 200 reports the body's own message, and
                        // any other HTTP status reports a generic one.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // Both lists are reset to the new download, which also drops any
                                // brand filter in place.
                                discountListTemp.clear();
                                discountList.clear();
                                discountList.addAll(response.body().getResponse());
                                discountListTemp.addAll(response.body().getResponse());
                                // Success is not reported yet. The brand request reports it, so
                                // the view refreshes once, with both lists filled.
                                getDiscountBrands(paramsGetDiscount);

                            } else {
                                ipDiscount.getDiscountsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                            // Runs for any 200 response, whatever the body code, using the text,
                            // image, link and button text the server sent.
                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        } else {
                            ipDiscount.getDiscountsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGetDiscount> call, Throwable t) {
                        t.printStackTrace();
                        ipDiscount.getDiscountsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

                    }
                });

    }

    /**
     * A brand id of -1 restores the full list, and any other id keeps the matching discounts in
     * their original order. For example, with brand ids [3, 7, 3] and a filter of 3,
     * discountListTemp becomes the first and third items. The view is then told of success so the
     * adapters redraw.
     */
    public void filterDiscountWithBrands(DiscountBrands discountBrands) {
        discountListTemp.clear();
        if (discountBrands.getBrandId() == -1) {
            discountListTemp.addAll(discountList);
        } else {
            for (int i = 0; i < discountList.size(); i++) {
                if (discountList.get(i).getBrandId().equals(discountBrands.getBrandId()))
                    discountListTemp.add(discountList.get(i));
            }
        }
        ipDiscount.getDiscountsSuccess();
    }

    /**
     * Called from the discount callback with the same params. It mirrors the status checks and
     * pop-up handling of getDiscounts but replaces only discountBrandsList.
     */
    public void getDiscountBrands(ParamsGetDiscount paramsGetDiscount) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_DISCOUNT_BRANDS.class)
                .get(paramsGetDiscount, CryptoManager.getShared().encrypt((System.currentTimeMillis() - Long.parseLong(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, ""))) + ""))
                .enqueue(new Callback<ResponseDiscountBrands>() {
                    @Override
                    public void onResponse(Call<ResponseDiscountBrands> call, Response<ResponseDiscountBrands> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                discountBrandsList.clear();
                                discountBrandsList.addAll(response.body().getResponse());
                                // The only place where the initial load reports success.
                                ipDiscount.getDiscountsSuccess();

                            } else {
                                ipDiscount.getDiscountsFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                            if (response.body().getPopUp() != null) {
                                CustomProgressDialog customProgressDialog = new CustomProgressDialog();
                                customProgressDialog.showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        } else {
                            ipDiscount.getDiscountsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDiscountBrands> call, Throwable t) {
                        t.printStackTrace();
                        ipDiscount.getDiscountsFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);

                    }
                });

    }
}
