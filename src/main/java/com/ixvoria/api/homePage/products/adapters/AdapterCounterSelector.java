/*
 * Adapter for a counter-selector list that inflates row_counter_selector into
 * ViewHolderSelectorCounter holders, a holder type taken from the home package. PProducts supplies
 * the row count and binds each row, and RecyclerView only asks to bind positions below that count.
 */
package com.ixvoria.api.homePage.products.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.PProducts;

public class AdapterCounterSelector extends RecyclerView.Adapter<ViewHolderSelectorCounter> {

    private PProducts pProducts;

    public AdapterCounterSelector(PProducts pProducts) {
        this.pProducts = pProducts;
    }

    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_counter_selector, parent, false);
        return new ViewHolderSelectorCounter(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderSelectorCounter holder, int position) {
        // Binding goes through the PProducts overload for this holder type, which receives the
        // recycled holder and its position.
        pProducts.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count and the binding both come from PProducts, so they must describe the same
        // selection data.
        return pProducts.getSelectionSize();
    }
}
