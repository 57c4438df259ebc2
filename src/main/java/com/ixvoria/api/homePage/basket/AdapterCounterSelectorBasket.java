/*
 * RecyclerView adapter for rows inflated from row_counter_selector. It keeps no data of its own:
 * the item count comes from PCurrentBasket.getSelectionSize, and each bind is forwarded to
 * PCurrentBasket.onBindViewHolder with the same holder and position.
 */
package com.ixvoria.api.homePage.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;

public class AdapterCounterSelectorBasket extends RecyclerView.Adapter<ViewHolderSelectorCounter> {

    /**
     * Only source of the selection data. The adapter holds no copy, so the count and contents it
     * reports are whatever PCurrentBasket holds at the moment RecyclerView asks.
     */
    private PCurrentBasket pCurrentBasket;

    public AdapterCounterSelectorBasket(PCurrentBasket pCurrentBasket){
        this.pCurrentBasket = pCurrentBasket;
    }

    @NonNull
    @Override
    public ViewHolderSelectorCounter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_counter_selector, parent, false);
        return new ViewHolderSelectorCounter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderSelectorCounter holder, int position) {
        pCurrentBasket.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pCurrentBasket.getSelectionSize();
    }
}
