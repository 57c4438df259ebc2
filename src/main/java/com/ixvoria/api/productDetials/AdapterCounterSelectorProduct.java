/*
 * Lists the selectable counter options of a product, with PProductDetails as the single source of
 * data and binding logic. This adapter only inflates row_counter_selector into a
 * ViewHolderSelectorCounter. It hands every bind and the item count to the presenter, so a list
 * refresh shows whatever the presenter currently holds.
 */
package com.ixvoria.api.productDetials;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;

public class AdapterCounterSelectorProduct extends RecyclerView.Adapter<ViewHolderSelectorCounter> {
    private PProductDetails pProducts;

    public AdapterCounterSelectorProduct(PProductDetails pProducts) {
        this.pProducts = pProducts;
    }

    @NonNull
    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_counter_selector, parent, false);
        return new ViewHolderSelectorCounter(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderSelectorCounter holder, int position) {
        // The presenter's onBindViewHolder overload is picked at compile time from the holder's
        // static type, here ViewHolderSelectorCounter.
        pProducts.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is read from the presenter on each call, so notify calls must follow any
        // change there.
        return pProducts.getSelectionSize();
    }
}
