/*
 * Feeds the order-line list to the RecyclerView without holding any data itself: row count and
 * binding both go to the presenter, which reads from the model's list, so notifyDataSetChanged
 * after the model replaces its list is enough to redraw.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecOrderLinesKFP extends RecyclerView.Adapter<ViewHolderRecOrderLinesKFP> {
    private POrderLinesKFP pOrderLinesKFP;

    public AdapterRecOrderLinesKFP(POrderLinesKFP pOrderLinesKFP) {
        this.pOrderLinesKFP = pOrderLinesKFP;
    }

    @NonNull
    @Override
    public ViewHolderRecOrderLinesKFP onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates row_order_lines without attaching it, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_lines, parent, false);
        return new ViewHolderRecOrderLinesKFP(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecOrderLinesKFP holder, int position) {
        pOrderLinesKFP.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pOrderLinesKFP.getListSize();
    }
}
