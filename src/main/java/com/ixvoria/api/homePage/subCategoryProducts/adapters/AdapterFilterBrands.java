/*
 * Adapter for the brand rows of a filter list. It inflates row_brands_in_filter and lets the
 * shared PsubCategoryProducts supply both the row content and the count.
 */
package com.ixvoria.api.homePage.subCategoryProducts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.products.holder.ViewHolderFilterBrands;
import com.ixvoria.api.homePage.subCategoryProducts.PsubCategoryProducts;

public class AdapterFilterBrands extends RecyclerView.Adapter<ViewHolderFilterBrands> {

    /**
     * The only source of brand data. Binding and getItemCount both read from it, so the two stay
     * consistent as long as the list is not changed between notifications.
     */
    private PsubCategoryProducts products;

    public AdapterFilterBrands(PsubCategoryProducts products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolderFilterBrands onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands_in_filter, parent, false);
        return new ViewHolderFilterBrands(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderFilterBrands holder, int position) {
        // The position is forwarded unchanged, so it indexes the same brand list whose size
        // getBrandListSize reports.
        products.onBindViewHolder(holder, position);

    }

    @Override
    public int getItemCount() {
        return products.getBrandListSize();
    }
}
