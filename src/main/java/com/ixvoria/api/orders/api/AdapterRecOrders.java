/*
 * Feeds order rows to a RecyclerView while holding no data of its own. The item count and each
 * row's binding go to POrders, which reads the list kept by MOrders.
 */
package com.ixvoria.api.orders.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecOrders extends RecyclerView.Adapter<ViewHolderRecOrders> {
    private POrders pOrders;

    public AdapterRecOrders(POrders pOrders) {
        this.pOrders = pOrders;
    }

    @NonNull
    @Override
    public ViewHolderRecOrders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_orders, parent, false);
        return new ViewHolderRecOrders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecOrders viewHolder, int position) {
        pOrders.onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return pOrders.getListSize();
    }


}
