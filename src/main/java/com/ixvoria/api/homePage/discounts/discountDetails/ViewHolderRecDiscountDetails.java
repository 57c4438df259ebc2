/*
 * Holds the views of one discount product row, looked up once by id when the holder is created.
 * The presenter's product binding then sets them on every bind without repeating the lookups.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecDiscountDetails extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView textViewName;
    public TextView textViewPrice;
    public TextView textViewUserPrice;
    public TextView textViewCount;
    public TextView textViewBuy;
    public TextView textViewMinize;
    public TextView textViewAdd;
    /**
     * Its background gets a color filter from the presenter, dark for out-of-stock rows and orange
     * otherwise.
     */
    public RelativeLayout relativeLayoutBuy;
    /**
     * Holds the minus, count and plus controls, and is shown only when the product has a basket
     * selection.
     */
    public RelativeLayout relativeLayoutCounter;
    /**
     * Shown in place of the counter while a count change is being sent.
     */
    public RelativeLayout relativeLayoutProgress;
    public TextView textViewHistoryBuyCounter;
    public TextView textViewBrandName;
    public TextView textViewDiscountFromZero;
    public TextView textViewPrize;

    /**
     * Shows the basket quantity followed by the unit name, or just the unit name when the quantity
     * is zero.
     */
    public TextView textViewCountBasketSelection;

    public ViewHolderRecDiscountDetails(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_prd);
        textViewPrize = itemView.findViewById(R.id.txt_prize);
        textViewBrandName = itemView.findViewById(R.id.txt_brand_name);
        textViewName = itemView.findViewById(R.id.txt_prd_name);
        textViewPrice = itemView.findViewById(R.id.txt_prd_price_paye);
        textViewUserPrice = itemView.findViewById(R.id.txt_prd_user_price);
        textViewBuy = itemView.findViewById(R.id.txt_prd_buy);
        textViewMinize = itemView.findViewById(R.id.txt_minize);
        textViewAdd = itemView.findViewById(R.id.txt_plus);
        textViewCount = itemView.findViewById(R.id.txt_count);
        relativeLayoutBuy = itemView.findViewById(R.id.layout_buy);
        relativeLayoutCounter = itemView.findViewById(R.id.layout_counter);
        relativeLayoutProgress = itemView.findViewById(R.id.layout_progress);
        textViewDiscountFromZero = itemView.findViewById(R.id.txt_discount_from_zero);
        textViewHistoryBuyCounter = itemView.findViewById(R.id.txt_prd_history_buy_counter);

        textViewCountBasketSelection = itemView.findViewById(R.id.txt_count_selection);
    }
}
