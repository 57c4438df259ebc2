/*
 * Adapter that inflates row_counter_selector rows and leaves both its count and its binding to an
 * AdapterProductList. getItemCount returns that adapter's getSelectionSize, and onBindViewHolder
 * passes each ViewHolderSelectorCounter and position to that adapter's onBindViewHolder.
 */
package com.ixvoria.api.homePage.home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;

public class AdapterCounterSelectorHome extends RecyclerView.Adapter<ViewHolderSelectorCounter> {

    /**
     * The only state; row count and row content both come from it, so positions 0 to
     * getSelectionSize() minus one are what it gets asked to bind.
     */
    private AdapterProductList adapterProductList;
    
    public AdapterCounterSelectorHome(AdapterProductList adapterProductList){
        this.adapterProductList = adapterProductList;
    }
    
    @NonNull
    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_counter_selector, parent, false);
        return new ViewHolderSelectorCounter(v);
    }

    @Override
    public int getItemCount() {
        return adapterProductList.getSelectionSize();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderSelectorCounter holder, int position) {
        adapterProductList.onBindViewHolder(holder, position);
    }
}
