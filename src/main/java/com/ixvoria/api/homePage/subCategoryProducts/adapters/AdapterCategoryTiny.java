/*
 * Adapter that inflates row_cat_in_filter rows and leaves every row's content and the row count to
 * a shared PsubCategoryProducts. The list data lives in that object, and the adapter only creates
 * the view holders.
 */
package com.ixvoria.api.homePage.subCategoryProducts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.subCategoryProducts.PsubCategoryProducts;
import com.ixvoria.api.homePage.subCategoryProducts.ViewHolderCategoryTiny;

public class AdapterCategoryTiny extends RecyclerView.Adapter<ViewHolderCategoryTiny> {

    /**
     * The adapter keeps no data of its own. If the category data in this object changes, the
     * adapter has to be notified before the list shows the new rows.
     */
    private PsubCategoryProducts pProducts;

    public AdapterCategoryTiny(PsubCategoryProducts pProducts) {
        this.pProducts = pProducts;
    }

    @NonNull
    @Override
    public ViewHolderCategoryTiny onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_in_filter, parent, false);
        return new ViewHolderCategoryTiny(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderCategoryTiny holder, int position) {
        pProducts.onBindViewHolderCat(holder, position);
    }

    @Override
    public int getItemCount() {
        return pProducts.getCatSize();
    }
}
