/*
 * Caches the views of a product section row: a nested RecyclerView, a header image, a
 * HorizontalScrollView, a timer card with its title text and Counter view, and the parent,
 * all-products and scroll layouts. Every reference is resolved once in the constructor from the
 * inflated row. The row must contain each id, or the matching field stays null.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.customViews.androidcountdown.Counter;

public class ViewHolderProductsParent extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public ImageView imageView;
    public HorizontalScrollView horizontalScrollView;
    public CardView cardViewTimer;
    public RelativeLayout relativeLayoutParent;
    public TextView textViewTitleCounter;
    public LinearLayout layoutAll,layoutMain;
    /**
     * Counter comes from the project's customViews.androidcountdown package and is looked up the
     * same way as the platform widgets; the generic findViewById call returns it as that type.
     */
    public Counter mCounter;

    public ViewHolderProductsParent(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.rec_products);
        imageView = itemView.findViewById(R.id.img_products);
        horizontalScrollView = itemView.findViewById(R.id.scrollView);
        cardViewTimer = itemView.findViewById(R.id.card_timer);
        relativeLayoutParent = itemView.findViewById(R.id.view_parent);
        textViewTitleCounter = itemView.findViewById(R.id.txt_counter_title);
        layoutAll = itemView.findViewById(R.id.layout_all_product);
        layoutMain = itemView.findViewById(R.id.layout_scroll);
        mCounter = itemView.findViewById(R.id.counter);
    }
}
