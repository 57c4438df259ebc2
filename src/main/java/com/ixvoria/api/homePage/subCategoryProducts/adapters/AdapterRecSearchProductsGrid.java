/*
 * Adapter for product result rows. Each row's look is chosen from the span preference that the
 * profile screen stores. Binding and counting are delegated to PsubCategoryProducts, so the
 * adapter only decides which row layout to inflate.
 */
package com.ixvoria.api.homePage.subCategoryProducts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.products.holder.ViewHolderRecSearchProduct;
import com.ixvoria.api.homePage.subCategoryProducts.PsubCategoryProducts;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

public class AdapterRecSearchProductsGrid extends RecyclerView.Adapter<ViewHolderRecSearchProduct> {

    private PsubCategoryProducts products;
    /**
     * Taken from products at construction and used only to read the span preference.
     */
    private Context context;

    public AdapterRecSearchProductsGrid(PsubCategoryProducts products) {
        context = products.getContext();
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolderRecSearchProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view;
        // Reads RECYCLER_VIEW_SPAN with default "1" and parses it. A value of 1 inflates the
        // linear row, and any other number inflates the grid row; for example, a stored "3" parses
        // to 3 and picks row_product_grid. The stored value has to be numeric, or parseInt throws.
        // The preference is read on each holder creation, so holders that already exist keep their
        // layout.
        if(Integer.parseInt(Utils.getStringPreference(context, BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "1")) == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_linear, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_grid, parent, false);
        }
        return new ViewHolderRecSearchProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecSearchProduct holder, int position) {
        products.onBindViewHolderRecSearchProduct(holder, position);
    }

    @Override
    public int getItemCount() {
        return products.getsubCategoryProductsSize();
    }
}
