/*
 * Presenter that sits between the discount details screen (IVDiscountDetails) and its model
 * (MDiscountDetails). Requests from the screen, such as loading products or steps, validating a
 * count or fetching the basket badge, go to the model. The model's success and failure callbacks
 * come back here and are passed to the screen unchanged. It also binds three kinds of list rows:
 * product rows with buy, plus and minus controls, discount step rows, and selection chips. Plus
 * and minus taps build a pending quantity in the product's tempBasketSelection and, after a short
 * quiet period, send one ParamsAddToCart through the model's addToCartSimilar. The result of that
 * call arrives at addToCartSimilarSuccess or addToCartSimilarFailed.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.discounts.main.models.Step;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.productDetials.ActivityProductDetails;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PDiscountDetails implements IPDiscountDetails {

    /**
     * Taken from the view at construction and reused for resources, preferences, fonts, vibration
     * and starting the product details activity.
     */
    private Context context;
    private IVDiscountDetails ivDiscountDetails;
    /**
     * Owns the product, step and selection lists that the bind methods read by position, and
     * reports results back through this presenter's callback methods.
     */
    private MDiscountDetails mDiscountDetails;
    /**
     * One handler is shared by every row; each pending count change is posted with its product as
     * the token, so a tap replaces only that product's own pending change.
     */
    private Handler handler = new Handler();

    /**
     * The view must already return a usable context here, because the context is captured once and
     * never refreshed. The model gets this presenter so that its callbacks land in the
     * pass-through methods below.
     */
    public PDiscountDetails(IVDiscountDetails ivDiscountDetails, Discount discount) {
        this.context = ivDiscountDetails.getContext();
        this.ivDiscountDetails = ivDiscountDetails;
        mDiscountDetails = new MDiscountDetails(PDiscountDetails.this, discount);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void clearLastDiscountDetails() {
        mDiscountDetails.clearLastDiscountDetails();
    }

    @Override
    public void getProducts(ParamsProducts paramsProducts, int currentPage, int pageSize) {
        mDiscountDetails.getProducts(paramsProducts, currentPage, pageSize);
    }

    @Override
    public void getProductsSuccess(boolean hasFooter, boolean clear) {
        ivDiscountDetails.getProductsSuccess(hasFooter, clear);
    }

    @Override
    public void getProductsFailed(String message, int img) {
        ivDiscountDetails.getProductsFailed(message, img);
    }

    @Override
    public void doDiscountDetailsWithNewParams(ParamsProducts paramsProducts) {
        ivDiscountDetails.doDiscountDetailsWithNewParams(paramsProducts);
    }

    @Override
    public void addToCartSimilarSuccess(int position, AddToCart addToCart) {
        ivDiscountDetails.addToCartSimilarSuccess(position, addToCart);
    }

    @Override
    public void addToCartSimilarFailed(String message, int img, int position) {
        ivDiscountDetails.addToCartSimilarFailed(message, img, position);
    }

    @Override
    public void updateCount() {
        mDiscountDetails.updateCount();
    }

    @Override
    public void refreshRow() {
        ivDiscountDetails.refreshRow();
    }

    @Override
    public void getStep() {
        mDiscountDetails.getStep();
    }

    @Override
    public void getStepSuccess(Discount discount) {
        ivDiscountDetails.getStepSuccess(discount);
    }

    @Override
    public void getStepFailed(String message, int img) {
        ivDiscountDetails.getStepFailed(message, img);
    }

    public void onBindViewHolderRecDiscountDetailsProduct(ViewHolderRecDiscountDetails viewHolder, int position) {
        // Row holders are recycled, so every enabled state, visibility, filter and listener below
        // is set again on each bind rather than relying on defaults.
        ProductList productList = mDiscountDetails.getProductAtPos(position);

        viewHolder.textViewMinize.setEnabled(true);
        viewHolder.textViewAdd.setEnabled(true);
        viewHolder.textViewBuy.setEnabled(true);

        viewHolder.relativeLayoutProgress.setVisibility(View.GONE);
        viewHolder.relativeLayoutCounter.setVisibility(View.VISIBLE);

        viewHolder.textViewHistoryBuyCounter.setText(productList.getOrderCnt());
        viewHolder.textViewHistoryBuyCounter.setVisibility(View.GONE);

        viewHolder.textViewName.setText(productList.getProductName());
        viewHolder.textViewBrandName.setText(productList.getBrandName());
        viewHolder.textViewBrandName.setVisibility(View.GONE);

        // Both prices are formatted without decimals and given the same fixed unit suffix.
        viewHolder.textViewPrice.setText(Utils.intToStringNoDecimal(productList.getPrice()) + " " + "ریال");
        viewHolder.textViewUserPrice.setText(Utils.intToStringNoDecimal(productList.getUserPrice()) + " " + "ریال");
        viewHolder.textViewCount.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()));

        // With nothing in the basket the label shows only the unit name; otherwise it shows the
        // count followed by the unit, e.g. a selection of 3 shows "3" directly followed by the
        // unit name.
        if (productList.getBasketSelection() == 0) {
            viewHolder.textViewCountBasketSelection.setText(productList.getUnitName());
        } else {
            viewHolder.textViewCountBasketSelection.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()) + productList.getUnitName());
        }

        viewHolder.textViewPrize.setText(productList.getHasDiscountOffer());

        viewHolder.textViewDiscountFromZero.setText("% " + productList.getBaseDiscount());

        // The base discount is a string, so only the exact text "0" hides the badge.
        if (!productList.getBaseDiscount().equals("0")) {
            viewHolder.textViewDiscountFromZero.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewDiscountFromZero.setVisibility(View.GONE);
        }

        // A long press vibrates and opens the full image. It returns false, so the long press is
        // not marked as consumed.
        viewHolder.imageView.setOnLongClickListener(view -> {
            Utils.createVibrateFeedback(getContext());
            ivDiscountDetails.showImageDialog(productList.getImageUrl());
            return false;
        });

        // This global flag makes the final choice for the history counter, overriding the GONE set
        // when its text was filled in.
        if (BASE_PARAMS.SHOW_BOUGHT_PRODUCT) {
            viewHolder.textViewHistoryBuyCounter.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewHistoryBuyCounter.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(productList.getHasDiscountOffer())) {
            viewHolder.textViewPrize.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.textViewPrize.setVisibility(View.VISIBLE);
        }

        // Out-of-stock rows get a greyscale image (saturation 0), a dark background on the buy
        // area and the stock description in a text font. In-stock rows clear the image filter and
        // show a "+" glyph from the icon font on an orange tint. The buy view's final visibility
        // is decided by the basket check that follows.
        if (productList.getStock() <= 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            viewHolder.textViewBuy.setVisibility(View.INVISIBLE);
            viewHolder.textViewBuy.setText(productList.getStockDescription());
            viewHolder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Dana_Medium.ttf"));
            viewHolder.textViewBuy.setTextSize(14);
            viewHolder.relativeLayoutBuy.getBackground().mutate().
                    setColorFilter(new PorterDuffColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC));
            viewHolder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            viewHolder.imageView.setColorFilter(null);
            viewHolder.textViewBuy.setText("+");
            viewHolder.relativeLayoutBuy.getBackground().mutate()
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff7f00"), PorterDuff.Mode.OVERLAY));
            viewHolder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 6 Free-Solid-900.otf"));
            viewHolder.textViewBuy.setTextSize(18);
        }


        // A product with nothing in the basket shows only the buy control. Otherwise the counter
        // replaces it, and plus is disabled once the basket selection equals either the maximum or
        // the stock.
        if (productList.getBasketSelection() == 0) {
            viewHolder.relativeLayoutCounter.setVisibility(View.GONE);
            viewHolder.textViewBuy.setVisibility(View.VISIBLE);
        } else {
            if ((productList.getBasketSelection() == productList.getMaximum()) || (productList.getBasketSelection() == productList.getStock())) {
                viewHolder.textViewAdd.setEnabled(false);
            } else {
                viewHolder.textViewAdd.setEnabled(true);
            }
            viewHolder.relativeLayoutCounter.setVisibility(View.VISIBLE);
            viewHolder.textViewBuy.setVisibility(View.GONE);
            viewHolder.textViewBuy.setEnabled(false);
        }

        // Clearing the image first keeps a recycled row from briefly showing the previous
        // product's picture while Picasso loads.
        viewHolder.imageView.setImageResource(0);

        // Only http or https URLs are loaded, scaled to 300 px wide with the height kept in
        // proportion. Any other or empty value falls back to the placeholder.
        if (!TextUtils.isEmpty(productList.getImageUrl()) && (productList.getImageUrl().startsWith("http://") || productList.getImageUrl().startsWith("https://"))) {
            Picasso.get().load(productList.getImageUrl()).resize(300, 0).placeholder(R.drawable.placeholder).into(viewHolder.imageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            Picasso.get().load(R.drawable.placeholder).into(viewHolder.imageView);
        }

        // Tapping the row of an out-of-stock product shows its stock message instead of opening
        // details. The product id is sent as a string extra.
        viewHolder.itemView.setOnClickListener(view -> {
            if (productList.getStock() <= 0) {
                ivDiscountDetails.productNotAvailable(productList.getStockToast());
            } else {
                getContext().startActivity(new Intent(getContext(), ActivityProductDetails.class).putExtra("productId", productList.getProductRef() + ""));
            }
        });

        // The shrink-grow hint runs only when the product is flagged for the offer boundary and
        // plus is still enabled. In every other case any running animation is cleared.
        Animation shrinkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_grow);
        if (productList.getOfferBoundaryAnimate()) {
            if (viewHolder.textViewAdd.isEnabled()) {
                viewHolder.textViewAdd.startAnimation(shrinkAnim);
            } else {
                viewHolder.textViewAdd.clearAnimation();
            }
        } else {
            viewHolder.textViewAdd.clearAnimation();
        }

        viewHolder.textViewCount.setOnClickListener(view -> ivDiscountDetails.showCounterDialog(productList, position));

        // The first tap on buy always requests one unit as a relative change (isSet false) and
        // shows the progress layout until the model answers.
        viewHolder.textViewBuy.setOnClickListener(v -> {
            if (productList.getStock() <= 0) {
                ivDiscountDetails.productNotAvailable(productList.getStockToast());
            } else {
                viewHolder.relativeLayoutProgress.setVisibility(View.VISIBLE);
                viewHolder.textViewBuy.setVisibility(View.GONE);
                viewHolder.textViewBuy.setEnabled(false);
                Utils.createVibrate(getContext());

                // The customer id comes from the stored user id preference and is parsed on every
                // tap.
                changeCount(productList, false, 1, position,
                        Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")),
                        viewHolder.relativeLayoutCounter, viewHolder.relativeLayoutProgress);
            }
        });


        // A tempBasketSelection of 0 means no change is pending, so the first tap starts from the
        // real basket selection and later taps add to the pending value. If the pending value
        // already equals the stock, plus is disabled and nothing is added, but the delayed send
        // below is still rescheduled.
        viewHolder.textViewAdd.setOnClickListener(v -> {
            Utils.createVibrate(getContext());

            if (productList.getTempBasketSelection() == productList.getStock()) {
                viewHolder.textViewAdd.setEnabled(false);
            } else {
                viewHolder.textViewAdd.setEnabled(true);

                if (productList.getTempBasketSelection() == 0) {
                    productList.setTempBasketSelection(productList.getBasketSelection() + productList.getIncreaseStep().intValue());
                } else {
                    productList.setTempBasketSelection(productList.getTempBasketSelection() + productList.getIncreaseStep().intValue());
                }

                viewHolder.textViewCount.setText(Utils.RemoveDecimalZero(productList.getTempBasketSelection()) + "");
            }

            // Rapid taps are collected and sent as one count change after a short delay
            handler.removeCallbacksAndMessages(productList);
            // Example: with a basket selection of 2 and an increase step of 2, two quick taps make
            // the pending value 4, then 6. 1200 ms after the last tap, (6 - 2) / 2 = 2 is sent as
            // a relative change counted in steps, with isSet false.
            handler.postAtTime(() -> {
                ivDiscountDetails.showProgress();
                changeCount(productList, false, (productList.getTempBasketSelection() - productList.getBasketSelection()) / productList.getIncreaseStep().intValue(), position,
                        Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")),
                        viewHolder.relativeLayoutCounter, viewHolder.relativeLayoutProgress);
                // The pending value is reset as soon as the request is issued, not when the model
                // answers, so the next tap starts again from the basket selection.
                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);


        });

        // If the basket selection is already at the minimum, minus is disabled and the method
        // returns before anything is scheduled. No send happens in that case.
        viewHolder.textViewMinize.setOnClickListener(view -> {
            Utils.createVibrate(getContext());
            if (productList.getBasketSelection() == productList.getMinimum().intValue()) {
                viewHolder.textViewMinize.setEnabled(false);
                return;
            } else {
                viewHolder.textViewMinize.setEnabled(true);

                // A positive pending value means earlier taps are waiting, so the decrement
                // continues from it. Example: a basket of 6, a step of 2 and a minimum of 2 give 4
                // after the first tap and 2 after the second, which disables minus.
                if (productList.getTempBasketSelection() > 0) {
                    productList.setTempBasketSelection(productList.getTempBasketSelection() - productList.getIncreaseStep().intValue());
                } else {
                    productList.setTempBasketSelection(productList.getBasketSelection() - productList.getIncreaseStep().intValue());
                }

                viewHolder.textViewCount.setText(Utils.RemoveDecimalZero(productList.getTempBasketSelection()) + "");

                if (productList.getTempBasketSelection() == productList.getMinimum()) {
                    viewHolder.textViewMinize.setEnabled(false);
                }
            }

            handler.removeCallbacksAndMessages(productList);
            handler.postAtTime(() -> {
                ivDiscountDetails.showProgress();
                // Unlike plus, minus sends the absolute pending quantity with isSet true.
                changeCount(productList, true, productList.getTempBasketSelection(), position,
                        Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")),
                        viewHolder.relativeLayoutCounter, viewHolder.relativeLayoutProgress);

                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);


        });

    }

    public int getProductsSize() {
        return mDiscountDetails.getProductsSize();
    }

    /**
     * This variant switches its row to the progress state before sending. INVISIBLE keeps the
     * counter's space, so the row does not change height. The meaning of finalValue depends on
     * isSet: a step count to add when false, an absolute quantity when true. The position lets the
     * model report the result for the right row.
     */
    private void changeCount(ProductList productList, boolean isSet, float finalValue, int position, int customerId,
                             RelativeLayout relativeLayoutCounter, RelativeLayout relativeLayoutProgress) {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        relativeLayoutCounter.setVisibility(View.INVISIBLE);

        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        // The app type is read from the settings preference, with "1" used when it is not stored.
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(finalValue);
        paramsAddToCart.setSet(isSet);

        paramsAddToCart.setCustomerId(customerId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion(Build.VERSION.SDK_INT + "");
        // The device's ANDROID_ID is sent with each request, alongside the app and platform
        // versions.
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        mDiscountDetails.addToCartSimilar(paramsAddToCart, position);
    }

    public int getStepSize() {
        return mDiscountDetails.getStepSize();
    }

    /**
     * Both the step title line and the from-to line show the step title.
     */
    public void onBindViewHolderStep(ViewHolderRecDiscountStep viewHolder, int position) {
        Step step = mDiscountDetails.getStepAtPos(position);
        viewHolder.textViewDes.setText(step.getBonusDescription());
        viewHolder.textViewDesOne.setText(step.getDiscountStepTitle());
        viewHolder.textViewAzTa.setText(step.getDiscountStepTitle());

        // The orange connector is hidden when there is only one step. Otherwise it keeps a fixed
        // right margin of 79 and gets 50 extra at the top for the first step and at the bottom for
        // the last, so the line starts and ends inside the list.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.viewOrange.getLayoutParams();

        if (mDiscountDetails.getStepSize() == 1) {
            viewHolder.viewOrange.setVisibility(View.GONE);
        } else {
            viewHolder.viewOrange.setVisibility(View.VISIBLE);
            if (position == 0) {
                marginLayoutParams.setMargins(0, 50, 79, 0);
            } else if (position == mDiscountDetails.getStepSize() - 1) {
                marginLayoutParams.setMargins(0, 0, 79, 50);
            } else {
                marginLayoutParams.setMargins(0, 0, 79, 0);
            }
        }

        viewHolder.textViewStepPercent.setText(step.getDiscountPercent());


        // The background image is requested only when a link is present.
        if (!TextUtils.isEmpty(step.getImgLink())) {
            Picasso.get().load(step.getImgLink()).into(viewHolder.imageViewStepBackground, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // A percent of exactly "0" swaps the percent block for the alternate two-part layout.
        if (step.getDiscountPercent().equals("0")) {
            viewHolder.textViewStepPercent.setVisibility(View.GONE);
            viewHolder.relativeLayoutOne.setVisibility(View.GONE);
            viewHolder.linearLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewStepPercent.setVisibility(View.VISIBLE);
            viewHolder.relativeLayoutOne.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutTwo.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams marginLayoutParamsCard = (ViewGroup.MarginLayoutParams) viewHolder.cardView.getLayoutParams();

        // Achieved steps get a white card, tighter padding and margins, larger text and the
        // selected markers. Pending steps get a grey card, wider spacing, smaller grey text and no
        // markers.
        if (step.isAchieved()) {
            viewHolder.imageViewStepBackground.setPadding(10, 10, 0, 10);
            viewHolder.textViewStepPercent.setPadding(0, 0, 0, 0);
            viewHolder.textViewStepPercent.setTextSize(14);
            viewHolder.textViewDes.setTextSize(16);
            viewHolder.textViewAzTa.setTextSize(14);
            viewHolder.cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
            viewHolder.cardViewArrow.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
            marginLayoutParamsCard.setMargins(3, 5, 20, 5);
            viewHolder.viewSelected.setVisibility(View.VISIBLE);
            viewHolder.viewSelectedTwo.setVisibility(View.VISIBLE);
            viewHolder.textViewDes.setTextColor(getContext().getResources().getColor(R.color.black));
            viewHolder.textViewAzTa.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        } else {
            viewHolder.imageViewStepBackground.setPadding(25, 25, 14, 25);
            viewHolder.textViewStepPercent.setPadding(25, 25, 14, 25);
            viewHolder.textViewStepPercent.setTextSize(12);
            viewHolder.textViewDes.setTextSize(12);
            viewHolder.textViewAzTa.setTextSize(12);
            viewHolder.cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.grey_100));
            viewHolder.cardViewArrow.setCardBackgroundColor(getContext().getResources().getColor(R.color.grey_100));
            marginLayoutParamsCard.setMargins(15, 15, 35, 15);
            viewHolder.viewSelected.setVisibility(View.GONE);
            viewHolder.viewSelectedTwo.setVisibility(View.GONE);
            viewHolder.textViewDes.setTextColor(getContext().getResources().getColor(R.color.grey_500));
            viewHolder.textViewAzTa.setTextColor(getContext().getResources().getColor(R.color.grey_500));
        }
    }

    @Override
    public void validateCount(ParamsValidator paramsValidator, int position, ProductList productList) {
        mDiscountDetails.validateCount(paramsValidator, position, productList);
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate body, int position, ProductList productList) {
        ivDiscountDetails.validateCountSuccess(body, position, productList);
    }

    @Override
    public void validateCountFailed(String message, int img) {
        ivDiscountDetails.validateCountFailed(message, img);
    }

    @Override
    public void notifySelectionRec() {
        ivDiscountDetails.notifySelectionRec();
    }

    /**
     * Binds one selection chip: orange with white text when selected, a grey outline with grey
     * text when not.
     */
    public void onBindViewHolder(ViewHolderSelectorCounter viewHolder, int position) {
        Selection selection = mDiscountDetails.getSelectionAtPos(position);

        viewHolder.textView.setText(selection.getSelectView());

        if (selection.getSelect()) {
            viewHolder.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            viewHolder.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            viewHolder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }

        // A tap flips the state captured at bind time in the model, then hands the chip's options
        // to the view, which is left to refresh the list.
        viewHolder.textView.setOnClickListener(view -> {
            Utils.createVibrateFeedback(getContext());
            mDiscountDetails.updateSelected(position, !selection.getSelect());
            ivDiscountDetails.selectSelection(selection.getSelectOptions());
        });
    }

    public int getSelectionSize() {
        return mDiscountDetails.getSelectionSize();
    }

    /**
     * Builds the same request as the private overload but touches no row views, so a caller
     * without a view holder can change a count directly.
     */
    public void changeCount(ProductList productList, boolean isSet, float finalValue, int position, int customerId) {
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(finalValue);
        paramsAddToCart.setSet(isSet);

        paramsAddToCart.setCustomerId(customerId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        mDiscountDetails.addToCartSimilar(paramsAddToCart, position);
    }

    @Override
    public void getBasketBadge(ParamsBadge paramsBadge) {
        mDiscountDetails.getBasketBadge(paramsBadge);
    }

    @Override
    public void getBasketBadgeSuccess(Integer response) {
        ivDiscountDetails.getBasketBadgeSuccess(response);
    }

    @Override
    public void getBasketBadgeFailed(String message) {
        ivDiscountDetails.getBasketBadgeFailed(message);
    }

}
