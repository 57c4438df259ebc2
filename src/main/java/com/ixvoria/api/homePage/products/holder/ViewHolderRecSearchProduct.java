/*
 * Caches the views of one product row, looked up once in the constructor so that each later bind
 * only writes to public fields. The same holder wraps both the linear and the grid product row, so
 * every id must exist in whichever layout was inflated, or that field stays null.
 */
package com.ixvoria.api.homePage.products.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecSearchProduct extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView textViewName, textViewBuy, textViewAdd, textViewMinize, textViewPrice,
            textViewUserPrice, textViewPrize, textViewCount, textViewDiscountFromZero,
            textViewHistoryBuyCounter, textViewBrandName, textViewCountBasketSelection;

    /**
     * These containers let binding code work on whole regions of the row, found by the
     * layout_counter, layout_progress and layout_buy ids.
     */
    public RelativeLayout relativeLayoutCounter, relativeLayoutProgress, relativeLayoutBuy;

    public ViewHolderRecSearchProduct(View itemView) {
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
        // txt_count and txt_count_selection are separate views, so the two counts have to be set
        // on their own fields.
        textViewCountBasketSelection = itemView.findViewById(R.id.txt_count_selection);
        textViewDiscountFromZero = itemView.findViewById(R.id.txt_discount_from_zero);
        relativeLayoutCounter = itemView.findViewById(R.id.layout_counter);
        relativeLayoutProgress = itemView.findViewById(R.id.layout_progress);
        relativeLayoutBuy = itemView.findViewById(R.id.layout_buy);
        textViewHistoryBuyCounter = itemView.findViewById(R.id.txt_prd_history_buy_counter);
    }
}
