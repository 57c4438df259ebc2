/*
 * Adapter for the discount's step list: each row inflates row_step_2 into a
 * ViewHolderRecDiscountStep, and PDiscountDetails provides both the step count and the
 * per-position binding.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecDiscountStep extends RecyclerView.Adapter<ViewHolderRecDiscountStep> {
    private Context context;
    private PDiscountDetails pDiscountDetails;

    public AdapterRecDiscountStep(PDiscountDetails pDiscountDetails){
        context = pDiscountDetails.getContext();
        this.pDiscountDetails = pDiscountDetails;
    }

    @NonNull
    @Override
    public ViewHolderRecDiscountStep onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_step_2, parent, false);
        return  new ViewHolderRecDiscountStep(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecDiscountStep holder, int position) {
        // All content for a step row comes from the presenter, keyed only by position.
        pDiscountDetails.onBindViewHolderStep(holder,position);
    }
    @Override
    public int getItemCount() {
        // Rows track getStepSize; after the presenter's step data changes, the adapter needs a
        // notify call before RecyclerView reads this count again.
        return pDiscountDetails.getStepSize();
    }
}
