/*
 * Caches every view of a product cell: the image, the name, brand and price texts, a buy area, a
 * plus, count and minus counter, and a progress layout. All lookups happen once in the
 * constructor, so each rebind of a recycled holder reuses these references. Any id missing from
 * the inflated layout leaves its field null.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderProducts extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textViewName,textViewPrice,textViewUserPrice,textViewBrandName,textViewBuy ,textViewPrize;
    public TextView textViewMinize,textViewCount,textViewAdd,textViewDiscountFromZero,textViewCountBasketSelection;
    /**
     * Containers for the buy area, the quantity counter and a progress view, each found by its own
     * id.
     */
    public RelativeLayout relativeLayoutBuy, relativeLayoutCounter, relativeLayoutProgress;


    public ViewHolderProducts(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.img_prd);
        textViewBrandName = itemView.findViewById(R.id.txt_brand_name);
        textViewName = itemView.findViewById(R.id.txt_prd_name);
        textViewPrize = itemView.findViewById(R.id.txt_prize);
        textViewPrice = itemView.findViewById(R.id.txt_prd_price_paye);
        textViewBuy = itemView.findViewById(R.id.txt_prd_buy);
        textViewUserPrice = itemView.findViewById(R.id.txt_prd_user_price);
        textViewMinize = itemView.findViewById(R.id.txt_minize);
        textViewAdd = itemView.findViewById(R.id.txt_plus);
        textViewCount = itemView.findViewById(R.id.txt_count);
        textViewDiscountFromZero = itemView.findViewById(R.id.txt_discount_from_zero);
        relativeLayoutCounter = itemView.findViewById(R.id.layout_counter);

        relativeLayoutProgress = itemView.findViewById(R.id.layout_progress);

        relativeLayoutBuy = itemView.findViewById(R.id.layout_buy);
        // This text is separate from the counter's count text and reads a different id,
        // txt_count_selection.
        textViewCountBasketSelection = itemView.findViewById(R.id.txt_count_selection);
    }
}
