/*
 * Feeds a RecyclerView with order rows: it inflates one row layout per holder and hands binding
 * and the item count to the presenter, which reads both from the model's stored list.
 */
package com.ixvoria.api.orders.kfp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecOrdersKFP extends RecyclerView.Adapter<ViewHolderRecOrdersKFP> {
    private POrdersKFP pOrdersKFP;

    public AdapterRecOrdersKFP(POrdersKFP pOrdersKFP) {
        this.pOrdersKFP = pOrdersKFP;
    }

    @Override
    public ViewHolderRecOrdersKFP onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_orders, viewGroup, false);
        return new ViewHolderRecOrdersKFP(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecOrdersKFP holder, int position) {
        // Binding goes through the presenter so that each row's texts and click handlers are set
        // from the order at that position.
        pOrdersKFP.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pOrdersKFP.getListSize();
    }
}
