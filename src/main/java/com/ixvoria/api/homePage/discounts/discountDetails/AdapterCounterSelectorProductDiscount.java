/*
 * RecyclerView adapter for counter-selector rows: it inflates row_counter_selector into a
 * ViewHolderSelectorCounter, while PDiscountDetails supplies both the row count and the binding,
 * so the data and state for these rows live in that presenter.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;

public class AdapterCounterSelectorProductDiscount extends RecyclerView.Adapter<ViewHolderSelectorCounter> {
    private PDiscountDetails pDiscountDetails;

    public AdapterCounterSelectorProductDiscount(PDiscountDetails pDiscountDetails){
        this.pDiscountDetails = pDiscountDetails;
    }

    @NonNull
    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_counter_selector,parent,false);
        return  new ViewHolderSelectorCounter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderSelectorCounter holder, int position) {
        // Binding is handed over by position, and the presenter decides what each counter row
        // shows.
        pDiscountDetails.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the presenter's selection size, so a size of zero shows an empty
        // list.
        return pDiscountDetails.getSelectionSize();
    }
}
