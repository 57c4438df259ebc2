/*
 * RecyclerView adapter that holds no data of its own: it inflates row_sort views and delegates
 * both the item count and the binding to PSort, which reads the model's list.
 */
package com.ixvoria.api.homePage.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterSort extends RecyclerView.Adapter<ViewHolderSort> {

    private PSort pSort;

    public AdapterSort(PSort pSort) {
        this.pSort = pSort;
    }


    @Override
    public ViewHolderSort onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sort, parent, false);
        return new ViewHolderSort(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderSort holder, int position) {
        // PSort sets the title, the check state and the click listeners for this position.
        pSort.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pSort.getListSize();
    }
}
