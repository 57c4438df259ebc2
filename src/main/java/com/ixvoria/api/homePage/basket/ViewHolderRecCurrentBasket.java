/*
 * Holds the views of one current-basket row, looked up once in the constructor so the presenter's
 * onBindViewHolder can fill them on every rebind without searching the layout again.
 */
package com.ixvoria.api.homePage.basket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecCurrentBasket extends RecyclerView.ViewHolder {

    /**
     * Product image, cleared and loaded by Picasso during binding.
     */
    public ImageView imageView;
    public TextView textViewName;
    public TextView textViewCount;
    public TextView textViewCountSelection;
    public TextView textViewStockFinish;
    public TextView textViewCountSelectionPrize;
    public TextView textViewChanged;
    public TextView textViewPrice;
    public TextView textViewSellPrice;
    public TextView textViewSellPriceTitle;
    public TextView textViewDiscountTitle;
    /**
     * The plus and minus counter controls are TextViews, enabled, disabled and coloured by the
     * presenter.
     */
    public TextView textViewPlus;
    public ImageView imageViewChange;
    public TextView textViewDelete;
    public TextView textViewDiscount;
    public TextView textViewMinize;
    /**
     * Divider that binding hides on the last row.
     */
    public View viewDivider;
    public LinearLayout linearLayoutCounter;
    public ImageView imageViewPrize;
    public CardView cardViewProduct;
    public LinearLayout linearLayoutPrice;
    public TextView textViewTotalValue;
    public TextView textViewTotalTitle;

    /**
     * Each field is matched to one id in the row layout; an id absent from the inflated layout
     * leaves its field null.
     */
    public ViewHolderRecCurrentBasket(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_product);
        textViewName = itemView.findViewById(R.id.txt_product_name);
        textViewCount = itemView.findViewById(R.id.txt_buy_count);
        textViewCountSelection = itemView.findViewById(R.id.txt_buy_count_selection);
        textViewStockFinish = itemView.findViewById(R.id.txt_stock_finish);
        textViewCountSelectionPrize = itemView.findViewById(R.id.txt_buy_count_selection_prize);
        textViewChanged = itemView.findViewById(R.id.txt_change);
        // The change and delete controls are found under button ids even though they are typed as
        // ImageView and TextView.
        imageViewChange = itemView.findViewById(R.id.btn_change);
        textViewDelete = itemView.findViewById(R.id.btn_delete);
        textViewPrice = itemView.findViewById(R.id.txt_product_price);
        textViewSellPrice = itemView.findViewById(R.id.txt_product_price_with_discount);
        textViewSellPriceTitle = itemView.findViewById(R.id.txt_sell_price_title);
        textViewDiscountTitle = itemView.findViewById(R.id.txt_discount_title);
        textViewPlus = itemView.findViewById(R.id.btn_plus);
        textViewMinize = itemView.findViewById(R.id.btn_minize);
        textViewDiscount = itemView.findViewById(R.id.txt_product_discount_price);
        viewDivider = itemView.findViewById(R.id.view_divider);
        linearLayoutCounter = itemView.findViewById(R.id.layout_counter);
        imageViewPrize = itemView.findViewById(R.id.img_prize);
        cardViewProduct = itemView.findViewById(R.id.card_product);
        linearLayoutPrice = itemView.findViewById(R.id.layout_price);
        textViewTotalValue = itemView.findViewById(R.id.txt_product_total_price);
        textViewTotalTitle = itemView.findViewById(R.id.txt_total_title);
    }
}
