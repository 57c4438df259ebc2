/*
 * Adapter for the brand rows of a filter that inflates row_brands_in_filter into
 * ViewHolderFilterBrands holders. It forwards each bind, with its position, to PProducts, whose
 * brand list also sets the row count.
 */
package com.ixvoria.api.homePage.products.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.products.PProducts;
import com.ixvoria.api.homePage.products.holder.ViewHolderFilterBrands;

public class AdapterFilterBrands extends RecyclerView.Adapter<ViewHolderFilterBrands> {

    private PProducts products;

    public AdapterFilterBrands(PProducts products) {
        this.products = products;
    }

    @Override
    public ViewHolderFilterBrands onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false the row gets layout params from the RecyclerView but is not
        // added to it, because RecyclerView adds rows itself when laying them out.
        View view = layoutInflater.inflate(R.layout.row_brands_in_filter, parent, false);
        return new ViewHolderFilterBrands(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderFilterBrands holder, int position) {
        products.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is whatever PProducts.getBrandListSize() returns at the time RecyclerView
        // asks.
        return products.getBrandListSize();
    }
}
