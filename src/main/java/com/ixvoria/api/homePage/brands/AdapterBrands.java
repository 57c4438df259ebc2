/*
 * RecyclerView adapter for the brands grid that holds no data of its own. It inflates row_brands
 * cells and hands the item count and binding to PBrands, so the grid shows whatever list MBrands
 * last stored.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterBrands extends RecyclerView.Adapter<ViewHolderBrand> {

    private PBrands pBrands;
    private Context context;
    private int lastPosition = -1;

    public AdapterBrands(PBrands pBrands) {
        this.context = pBrands.getContext();
        this.pBrands = pBrands;
    }

    @Override
    public ViewHolderBrand onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands, parent, false);
        return new ViewHolderBrand(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderBrand holder, int position) {
        // The presenter looks up the brand at this position, loads its image and sets the click
        // handler.
        pBrands.onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return pBrands.getBrandsSize();
    }
}
