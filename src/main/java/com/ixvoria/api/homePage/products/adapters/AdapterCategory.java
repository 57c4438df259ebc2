/*
 * RecyclerView adapter that wraps each category row, inflated from row_cat_main, in a
 * ViewHolderCategory. The shared PProducts object supplies both the row count and the binding, so
 * this class keeps no list of its own.
 */
package com.ixvoria.api.homePage.products.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.products.PProducts;
import com.ixvoria.api.homePage.products.holder.ViewHolderCategory;

public class AdapterCategory extends RecyclerView.Adapter<ViewHolderCategory> {

    private PProducts pProducts;

    public AdapterCategory(PProducts pProducts) {
        this.pProducts = pProducts;
    }

    @Override
    public ViewHolderCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it, since RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.row_cat_main, parent, false);
        return new ViewHolderCategory(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCategory holder, int position) {
        pProducts.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pProducts.getCatSize();
    }
}
