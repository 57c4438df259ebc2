/*
 * Backs the vertical discount list by inflating a discount row per item and passing binding and
 * counting to the presenter. The count comes from the filtered list, so a brand filter shrinks
 * this list once the fragment notifies this adapter.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecDiscount extends RecyclerView.Adapter<ViewHolderRecDiscount> {
    private Context context;
    private PDiscount pDiscount;

    public AdapterRecDiscount(PDiscount pDiscount) {
        this.context = pDiscount.getContext();
        this.pDiscount = pDiscount;
    }

    @NonNull
    @Override
    public ViewHolderRecDiscount onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_discount_new,parent,false);
        return new ViewHolderRecDiscount(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecDiscount holder, int position) {
        pDiscount.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the full download.
        return pDiscount.getDiscountSize();
    }
}
