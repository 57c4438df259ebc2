/*
 * Shows the product's image rows, with all data held by PProductDetails. Rows come from
 * row_product_image inside ViewHolderRecProductImage. Each bind and the row count go straight to
 * the presenter, so this adapter has the same structure as the discount adapter and differs only
 * in layout, holder type and size source.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecProductImage extends RecyclerView.Adapter<ViewHolderRecProductImage> {

    private Context context;
    private PProductDetails pProductDetails;

    public AdapterRecProductImage(PProductDetails pProductDetails) {
        // Calling getContext on the presenter here means it must be non-null when the adapter is
        // built.
        this.context = pProductDetails.getContext();
        this.pProductDetails = pProductDetails;
    }

    @NonNull
    @Override
    public ViewHolderRecProductImage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_product_image, parent, false);
        return new ViewHolderRecProductImage(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecProductImage holder, int position) {
        // The holder's static type, ViewHolderRecProductImage, selects the image-specific overload
        // on the presenter.
        pProductDetails.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pProductDetails.getImagesSize();
    }
}
