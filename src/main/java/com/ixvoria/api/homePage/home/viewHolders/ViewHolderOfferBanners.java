/*
 * Holds a row's nested RecyclerView and its ScrollingPagerIndicator, both resolved by id in the
 * constructor; this class does not attach one to the other.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ViewHolderOfferBanners extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public ScrollingPagerIndicator scrollingPagerIndicator;

    public ViewHolderOfferBanners(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.rec_offer_banner);
        scrollingPagerIndicator = itemView.findViewById(R.id.indicator);
    }
}
