/*
 * Adapter for the counter selector list on the subcategory products screen. It inflates
 * row_counter_selector rows into ViewHolderSelectorCounter holders and delegates both the item
 * count and the binding to PsubCategoryProducts, so the data and the click handling stay in the
 * presenter.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;

public class AdapterCounterSelectorProductCat extends RecyclerView.Adapter<ViewHolderSelectorCounter> {

    private PsubCategoryProducts pProducts;

    public AdapterCounterSelectorProductCat(PsubCategoryProducts pProducts) {
        this.pProducts = pProducts;
    }

    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_counter_selector, parent, false);
        return new ViewHolderSelectorCounter(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderSelectorCounter holder, int position) {
        // The presenter decides what each position shows; this adapter holds no list.
        pProducts.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter's selection list; when that list is empty, no rows
        // are shown.
        return pProducts.getSelectionSize();
    }
}
