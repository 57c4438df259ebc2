/*
 * RecyclerView adapter for order lines that holds no data of its own. It inflates row_order_lines
 * for each new row and forwards the item count and row binding to POrderLines, which reads both
 * from its model's list.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecOrderLines extends RecyclerView.Adapter<ViewHolderRecOrderLines> {

    private POrderLines pOrderLines;

    public AdapterRecOrderLines(POrderLines pOrderLines) {
        this.pOrderLines = pOrderLines;
    }

    @Override
    public ViewHolderRecOrderLines onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_lines, parent, false);
        return new ViewHolderRecOrderLines(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecOrderLines holder, int position) {
        // The presenter fills the whole row, so a change to the row layout also needs changes in
        // POrderLines.onBindViewHolder.
        pOrderLines.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pOrderLines.getListSize();
    }

}
