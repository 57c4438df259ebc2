/*
 * Wraps a row whose nested RecyclerView is found once by id at construction and kept for every
 * later bind.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderScrollableBanner extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ViewHolderScrollableBanner(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.rec_scroll_banner);
    }
}
