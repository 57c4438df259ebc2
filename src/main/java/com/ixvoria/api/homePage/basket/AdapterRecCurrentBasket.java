/*
 * RecyclerView adapter for basket rows, inflated from row_product_basket. The row count comes from
 * PCurrentBasket.getBasketSize and each bind is forwarded to PCurrentBasket.onBindViewHolder, so
 * the list mirrors whatever basket data that object currently holds.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecCurrentBasket extends RecyclerView.Adapter<ViewHolderRecCurrentBasket>{

    private Context     context;

    private PCurrentBasket pCurrentBasket;

    /**
     * The context is read from pCurrentBasket rather than passed separately, so pCurrentBasket
     * must be non-null and able to return its context already at construction.
     */
    public AdapterRecCurrentBasket(PCurrentBasket pCurrentBasket){
        context         = pCurrentBasket.getContext();
        this.pCurrentBasket = pCurrentBasket;
    }

    @NonNull
    @Override
    public ViewHolderRecCurrentBasket onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_basket, parent, false);

        return new ViewHolderRecCurrentBasket(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecCurrentBasket holder, int position) {
        pCurrentBasket.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pCurrentBasket.getBasketSize();
    }
}
