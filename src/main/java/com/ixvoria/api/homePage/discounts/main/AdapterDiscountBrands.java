/*
 * Feeds the horizontal brand strip by inflating one brand row per item and handing each bind and
 * the item count to the shared presenter, so the rows show the presenter's current brand list.
 * When that list changes, the fragment must call notifyDataSetChanged before the rows refresh.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterDiscountBrands extends RecyclerView.Adapter<ViewHolderDiscountBrands> {
    private Context context;
    private PDiscount pDiscount;
    private int lastPosition = -1;

    public AdapterDiscountBrands(PDiscount pDiscount) {
        this.context = pDiscount.getContext();
        this.pDiscount = pDiscount;
    }

    @NonNull
    @Override
    public ViewHolderDiscountBrands onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands_discount, parent, false);
        return new ViewHolderDiscountBrands(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDiscountBrands holder, int position) {
        // The presenter loads the brand image and attaches the click that filters discounts by
        // this brand.
        pDiscount.onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return pDiscount.getDiscountBrandsSize();
    }
}
