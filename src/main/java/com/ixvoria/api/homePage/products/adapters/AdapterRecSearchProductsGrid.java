/*
 * Product-list adapter whose row shape follows a stored span setting: each new holder gets either
 * a linear or a grid row layout. Both layouts are wrapped in ViewHolderRecSearchProduct, and
 * PProducts binds every row and gives the product count.
 */
package com.ixvoria.api.homePage.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.products.PProducts;
import com.ixvoria.api.homePage.products.holder.ViewHolderRecSearchProduct;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

public class AdapterRecSearchProductsGrid extends RecyclerView.Adapter<ViewHolderRecSearchProduct> {

    private PProducts products;
    private Context context;


    public AdapterRecSearchProductsGrid(PProducts products) {
        // The context is taken from PProducts once and is used only to read the span preference.
        this.context = products.getContext();
        this.products = products;
    }

    @Override
    public ViewHolderRecSearchProduct onCreateViewHolder(ViewGroup parent, int viewType) {
        // The span setting is read for every new holder, so a changed value applies only to
        // holders made afterwards. With nothing stored, the default "3" picks the grid row, and a
        // stored value that is not an integer string makes parseInt throw NumberFormatException.
        View view;
        // a span of 1 shows the list layout, anything else the grid
        if (Integer.parseInt(Utils.getStringPreference(context, BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3")) == 1) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.row_product_linear, parent, false);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.row_product_grid, parent, false);
        }

        return new ViewHolderRecSearchProduct(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecSearchProduct holder, int position) {
        products.onBindViewHolderRecSearchProduct(holder, position);
    }

    @Override
    public int getItemCount() {
        return products.getProductsSize();
    }
}
