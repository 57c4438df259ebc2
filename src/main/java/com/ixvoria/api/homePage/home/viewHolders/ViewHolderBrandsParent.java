/*
 * Wraps a row whose only looked-up child is a nested RecyclerView, found once by id when the
 * holder is created.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderBrandsParent extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ViewHolderBrandsParent(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.rec_brands);
    }
}
