/*
 * Sits between the product details view and MProductDetails. View requests go to the model, and
 * model results go to the view unchanged. Three onBindViewHolder overloads, picked by holder type,
 * fill discount, image and count-option rows from the model's lists by position. The sizes the
 * adapters use come from the model, so they match the last successful answer.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.discounts.discountDetails.ActivityDiscountDetails;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.others.BASE_PARAMS;

import com.ixvoria.api.others.Utils;
import com.ixvoria.api.productDetials.models.ProductDetails;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PProductDetails implements IPProductDetails {
    private IVProductDetails ivProductDetails;
    private MProductDetails mProductDetails;

    public PProductDetails(IVProductDetails ivProductDetails) {
        this.ivProductDetails = ivProductDetails;
        // The model's constructor calls back into getContext here, which asks the view, so
        // ivProductDetails has to be assigned before this line.
        mProductDetails = new MProductDetails(PProductDetails.this);
    }


    @Override
    public Context getContext() {
        return ivProductDetails.getContext();
    }

    @Override
    public void getProductDetails(String productId, String customerId, String appTypeId) {
        mProductDetails.getProductDetails(productId, customerId, appTypeId);
    }

    @Override
    public void getProductDetailsSuccess(ProductDetails response) {
        ivProductDetails.getProductDetailsSuccess(response);
    }

    @Override
    public void getProductDetailsFailed(String error, int icon) {
        ivProductDetails.getProductDetailsFailed(error, icon);
    }

    @Override
    public void addToCart(ParamsAddToCart param) {
        mProductDetails.addToCart(param);
    }

    @Override
    public void addToCartSuccess(AddToCart response) {
        ivProductDetails.addToCartSuccess(response);
    }

    @Override
    public void addToCartFailed(String error, int icon) {
        ivProductDetails.addToCartFailed(error, icon);
    }

    @Override
    public void makeProductFave(ParamsFave param) {
        mProductDetails.makeProductFave(param);
    }

    @Override
    public void makeProductFaveSuccess() {
        ivProductDetails.makeProductFaveSuccess();
    }

    @Override
    public void makeProductFaveFailed(String error, int icon) {
        ivProductDetails.makeProductFaveFailed(error, icon);
    }


    /**
     * Fills one discount row from the discount at the same position in the model.
     */
    public void onBindViewHolder(ViewHolderRecProductDiscount holder, int position) {
        Discount discount = mProductDetails.getDiscountAtPos(position);
        holder.textViewTitle.setText(discount.getDiscountTitle());
        holder.textViewDes.setText(discount.getDiscountDec());
        Picasso.get().load(discount.getImgLink()).into(holder.imageView);
        // Tapping the row opens the discount details screen with the whole discount plus its id
        // and title as extras.
        holder.itemView.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivityDiscountDetails.class).putExtra("discount", discount).putExtra("discountId", discount.getKfpVnDiscountId()).putExtra("title", discount.getDiscountTitle())));
        // The video section appears only when the link is neither null nor empty, since
        // TextUtils.isEmpty treats both as empty.
        if (TextUtils.isEmpty(discount.getVideoLink()))
            holder.relativeLayoutVideos.setVisibility(View.GONE);
        else
            holder.relativeLayoutVideos.setVisibility(View.VISIBLE);

        // The listener is set even when the section is hidden; it passes the discount's link and
        // title to the view's video dialog.
        holder.textViewVideos.setOnClickListener(v -> ivProductDetails.showVideoDialog(discount.getVideoLink(), discount.getDiscountTitle()));
    }

    public void onBindViewHolder(ViewHolderRecProductImage holder, int position) {
        String link = mProductDetails.getImageURLAtPos(position);
        // The callback only logs load errors. A failed image leaves the view without that picture
        // and gives no message.
        Picasso.get().load(link).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
        // Zoom follows the stored setting and defaults to on when the setting was never saved.
        holder.imageView.setZoomable(Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_ZOOMABLE_IMAGE, true));
    }

    public int getDiscountsSize() {
        return mProductDetails.getDiscountsSize();
    }

    public int getImagesSize() {
        return mProductDetails.getImagesSize();
    }


    @Override
    public void validateCount(ParamsValidator param, ProductDetails productDetails) {
        mProductDetails.validateCount(param, productDetails);
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate response, ProductDetails productDetails) {
        ivProductDetails.validateCountSuccess(response, productDetails);
    }

    @Override
    public void validateCountFailed(String error, int icon) {
        ivProductDetails.validateCountFailed(error, icon);
    }

    @Override
    public void notifySelectionRec() {
        ivProductDetails.notifySelectionRec();
    }

    /**
     * Shows one count option with highlighted or plain styling, chosen by its selected flag.
     */
    public void onBindViewHolder(ViewHolderSelectorCounter holder, int position) {
        Selection selections = mProductDetails.getSelectionAtPos(position);
        holder.textView.setText(selections.getSelectView());
        if (selections.getSelect()) {
            holder.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }
        holder.textView.setOnClickListener(v -> {
            Utils.createVibrateFeedback(getContext());
            // Passing the negated flag makes the tap a toggle. Tapping the selected option
            // deselects every option, and tapping another selects only that one. position is the
            // one captured when the row was bound.
            mProductDetails.updateSelected(position, !selections.getSelect());
            // Runs after the model has updated the flags and asked the view to refresh; it hands
            // over the tapped option's getSelectOptions value.
            ivProductDetails.selectSelection(selections.getSelectOptions());

        });
    }

    public int getSelectionSize() {
        return mProductDetails.getSelectionSize();
    }


}
