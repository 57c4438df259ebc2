/*
 * Lists the discount's products, choosing a linear or grid row layout from a stored app setting
 * and leaving binding and item count to PDiscountDetails. The context taken from the presenter is
 * what the setting is read through.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

public class AdapterRecDiscountDetails extends RecyclerView.Adapter<ViewHolderRecDiscountDetails> {
    private Context context;
    private PDiscountDetails pDiscountDetails;

    public AdapterRecDiscountDetails(PDiscountDetails pDiscountDetails){
        this.context = pDiscountDetails.getContext();
        this.pDiscountDetails = pDiscountDetails;
    }

    @NonNull
    @Override
    public ViewHolderRecDiscountDetails onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // The span setting is read on each view creation and defaults to "1" when unset; 1 picks
        // row_product_linear and any other number, such as 2, picks row_product_grid, while a
        // stored value that is not an integer makes parseInt throw.
        if (Integer.parseInt(Utils.getStringPreference(context, BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN,"1")) == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_linear, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_grid, parent, false);
        }
        return  new ViewHolderRecDiscountDetails(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecDiscountDetails holder, int position) {
        this.pDiscountDetails.onBindViewHolderRecDiscountDetailsProduct(holder,position);

    }

    @Override
    public int getItemCount() {
        // The row count comes from the presenter's product list size.
        return pDiscountDetails.getProductsSize();
    }

}
