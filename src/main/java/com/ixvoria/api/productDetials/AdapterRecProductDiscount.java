/*
 * Shows the product's discount rows and keeps no data of its own. Rows are inflated from
 * row_discount_new and wrapped in ViewHolderRecProductDiscount. Binding and item count are both
 * delegated to PProductDetails, which must already hold the discounts before the RecyclerView lays
 * out.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecProductDiscount extends RecyclerView.Adapter<ViewHolderRecProductDiscount> {

    private Context context;
    private PProductDetails pProductDetails;

    public AdapterRecProductDiscount(PProductDetails pProductDetails) {
        // The presenter is dereferenced here, so a null presenter fails at construction.
        this.context = pProductDetails.getContext();
        this.pProductDetails = pProductDetails;
    }

    @NonNull
    @Override
    public ViewHolderRecProductDiscount onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_discount_new, parent, false);
        return new ViewHolderRecProductDiscount(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecProductDiscount holder, int position) {
        // The overload is chosen from the static type ViewHolderRecProductDiscount, which keeps
        // discount binding separate from the image and counter overloads.
        pProductDetails.onBindViewHolder(holder, position);

    }

    @Override
    public int getItemCount() {
        // Zero discounts gives an empty list with no rows inflated.
        return pProductDetails.getDiscountsSize();
    }
}
