/*
 * Connects the RecyclerView to the presenter: it inflates one row layout per holder and hands item
 * counts and binding to PApps, which reads the model's list.
 */
package com.ixvoria.api.applications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class AdapterRecApps extends RecyclerView.Adapter<ViewHolderRecApps> {

    private Context context;
    private PApps pApps;

    public AdapterRecApps(PApps pApps) {
        context = pApps.getContext();
        this.pApps = pApps;
    }

    @Override
    public ViewHolderRecApps onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_applications, parent, false);
        return new ViewHolderRecApps(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecApps holder, int position) {
        // Binding, including the click action and image loading, is delegated so that all row
        // logic stays in the presenter.
        pApps.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pApps.getListSize();
    }
}
