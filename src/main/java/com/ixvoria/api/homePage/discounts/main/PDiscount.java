/*
 * Sits between the fragment and the model: it creates the MDiscount that holds the lists, forwards
 * the load request down and relays the success and failure callbacks up. It also binds rows for
 * both adapters, reading items from the model by position, and wires their clicks. A discount row
 * opens the details screen, its video text opens the fragment's video sheet, and a brand image
 * filters the discount list.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.discounts.discountDetails.ActivityDiscountDetails;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.discounts.main.models.DiscountBrands;
import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PDiscount implements IPDiscount {
    private Context context;
    private IVDiscount ivDiscount;
    private MDiscount mDiscount;

    public PDiscount(IVDiscount ivDiscount) {
        this.context = ivDiscount.getContext();
        this.ivDiscount = ivDiscount;
        // The model reads the context through this presenter in its constructor, so context must
        // be set first.
        mDiscount = new MDiscount(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getDiscounts(ParamsGetDiscount paramsGetDiscount) {
        mDiscount.getDiscounts(paramsGetDiscount);
    }

    @Override
    public void getDiscountsSuccess() {
        ivDiscount.getDiscountsSuccess();
    }

    @Override
    public void getDiscountsFailed(String msg, int type) {
        ivDiscount.getDiscountsFailed(msg, type);
    }

    public void onBindViewHolder(ViewHolderRecDiscount holder, int position) {
        Discount discount = mDiscount.getDiscountAtPos(position);
        holder.textViewTitle.setText(discount.getDiscountTitle());
        holder.textViewDes.setText(discount.getDiscountDec());
        Picasso.get()
                .load(discount.getImgLink())
                .into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {
            // The details screen receives the whole discount, plus its id and title as separate
            // extras.
            getContext().startActivity(new Intent(getContext(), ActivityDiscountDetails.class).putExtra("discount", discount).putExtra("discountId", discount.getKfpVnDiscountId()).putExtra("title",discount.getDiscountTitle()));
        });
        // Rows are recycled, so the video section is both shown and hidden here; otherwise a row
        // that once had a video would keep showing it.
        if (!TextUtils.isEmpty(discount.getVideoLink()))
            holder.relativeLayoutVideos.setVisibility(View.VISIBLE);
        else
            holder.relativeLayoutVideos.setVisibility(View.GONE);
        holder.textViewVideos.setOnClickListener(v -> {
            ivDiscount.showVideoDialog(discount.getVideoLink(),discount.getDiscountTitle());
        });
    }

    public int getDiscountSize() {
        return mDiscount.getDiscountSize();
    }

    public void onBindView(ViewHolderDiscountBrands holder, int position) {
        DiscountBrands discountBrands = mDiscount.getDiscountBrandsAtPos(position);
        Picasso.get().load(discountBrands.getImageLink())
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });

        holder.imageView.setOnClickListener(v -> {
            // The model rebuilds its filtered list and reports success, which makes the fragment
            // redraw both lists.
            mDiscount.filterDiscountWithBrands(discountBrands);
        });
    }

    public int getDiscountBrandsSize() {
        return mDiscount.getDiscountBrandsSize();
    }
}
