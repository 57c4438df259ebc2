/*
 * Wraps a row holding a nested RecyclerView, resolved from the inflated row once at construction
 * rather than at every bind.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderCategoryParent extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ViewHolderCategoryParent(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.rec_cats);
    }
}
