/*
 * Presenter between a product-list view (IVProducts) and its model (MProducts). Requests from the
 * view are forwarded to the model, and the model's results come back through the IPProducts
 * callbacks, which relay them to the view. It also binds four kinds of list rows: product cards,
 * brand filter chips, count selector chips and categories. Each row reads its data from the model
 * by position. Quantity taps on a product card build up a temporary selection on the item, and a
 * shared Handler debounces them before changeCount sends one add-to-cart request through the
 * model.
 */
package com.ixvoria.api.homePage.products;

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
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.holder.ViewHolderCategory;
import com.ixvoria.api.homePage.products.holder.ViewHolderFilterBrands;
import com.ixvoria.api.homePage.products.holder.ViewHolderRecSearchProduct;
import com.ixvoria.api.homePage.products.models.BrandSearch;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.products.models.category.Category;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.productDetials.ActivityProductDetails;
import com.squareup.picasso.Callback;

public class PProducts implements IPProducts{

    /**
     * Taken from the view at construction and used for resources, preferences, image loading and
     * starting activities.
     */
    private Context context;
    private IVProducts ivProducts;
    private MProducts mProducts;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the presenter. Each product item is used as the message token, so every item has its own
     * pending debounce.
     */
    private Handler handler = new Handler();
    /**
     * Set when a debounced increase is sent and cleared by either add-to-cart callback. While it
     * is set, tapping a product card does not open its details.
     */
    private boolean isRunningTask = false;

    /**
     * The model is given this presenter as its callback, so its results arrive through the
     * override methods below.
     */
    public PProducts(IVProducts view) {
        context = view.getContext();
        ivProducts = view;
        mProducts = new MProducts(this);
    }

    @Override
    public Context getContext() {
        return context;
    }


    public void clearLastSearch() {
        mProducts.clearLastSearch();
    }

    @Override
    public void getProducts(ParamsProducts paramsProducts, int pageNumber, int pageSize) {
        // Results return only as flags in getProductsSuccess or getProductsFailed. Row data is
        // read back through getProductsSize and the bind methods.
        mProducts.getProducts(paramsProducts, pageNumber, pageSize);
    }

    @Override
    public void getProductsSuccess(boolean isSuggest, boolean isFilterActive) {
        ivProducts.getProductsSuccess(isSuggest, isFilterActive);
    }

    @Override
    public void getProductsFailed(String message, int errorType) {
        ivProducts.getProductsFailed(message, errorType);
    }

    @Override
    public void updateBadgeCount(int count) {
        ivProducts.updateBadgeCount(count);
    }

    @Override
    public void doSearchWithNewParams(ParamsProducts paramsProducts) {
        ivProducts.doSearchWithNewParams(paramsProducts);
    }

    @Override
    public void addToCartSimilarSuccess(int pos, AddToCart addToCart) {
        // Clearing the busy flag here and in the failure callback lets card taps open product
        // details again.
        isRunningTask=false;
        ivProducts.addToCartSimilarSuccess(pos, addToCart);
    }

    @Override
    public void addToCartSimilarFailed(String message, int type, int pos) {
        isRunningTask=false;
        ivProducts.addToCartSimilarFailed(message, type, pos);
    }

    @Override
    public void updateCount() {
        mProducts.updateCount();
    }

    @Override
    public void refreshRow() {
        ivProducts.refreshRow();

    }

    @Override
    public void getMainCategory(String categoryId, String appTypeId, String brandId, String customerId) {
        mProducts.getMainCategory(categoryId, appTypeId, brandId, customerId);
    }

    @Override
    public void getMainCategorySuccess() {
        ivProducts.getMainCategorySuccess();
    }

    @Override
    public void getMainCategoryFailed(String message) {
        ivProducts.getMainCategoryFailed(message);

    }

    /**
     * Holders are recycled, so every enabled state, visibility, colour filter and animation is set
     * again on each bind. Otherwise a previous item's state would still show.
     */
    public void onBindViewHolderRecSearchProduct(final ViewHolderRecSearchProduct holder, final int position) {
        final ProductList productList = mProducts.getProductAtPos(position);
        holder.textViewMinize.setEnabled(true);
        holder.textViewAdd.setEnabled(true);
        holder.textViewBuy.setEnabled(true);
        holder.relativeLayoutProgress.setVisibility(View.GONE);
        holder.relativeLayoutCounter.setVisibility(View.VISIBLE);
        // The history counter is filled here, but its final visibility is decided by
        // BASE_PARAMS.SHOW_BOUGHT_PRODUCT further down.
        holder.textViewHistoryBuyCounter.setText(productList.getOrderCnt());
        holder.textViewHistoryBuyCounter.setVisibility(View.GONE);
        holder.textViewName.setText(productList.getProductName());
        holder.textViewBrandName.setText(productList.getBrandName());
        holder.textViewBrandName.setVisibility(View.GONE);
        // Both prices are formatted without decimals, followed by the same fixed suffix string.
        holder.textViewPrice.setText(Utils.intToStringNoDecimal(productList.getPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.textViewUserPrice.setText(Utils.intToStringNoDecimal(productList.getUserPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.textViewCount.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()));
        // With nothing in the basket only the unit name is shown. For example, a selection of 3
        // shows "3" followed by the unit name.
        if (productList.getBasketSelection() == 0) {
            holder.textViewCountBasketSelection.setText(productList.getUnitName());
        } else {
            holder.textViewCountBasketSelection.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()) + productList.getUnitName());
        }
        holder.textViewPrize.setText(productList.getHasDiscountOffer());
        holder.textViewDiscountFromZero.setText("% " + productList.getBaseDiscount());
        // The base discount is a string, and the badge is shown only when it is not exactly "0".
        if (!productList.getBaseDiscount().equals("0")) {
            holder.textViewDiscountFromZero.setVisibility(View.VISIBLE);
        } else {
            holder.textViewDiscountFromZero.setVisibility(View.GONE);
        }

        holder.imageView.setOnLongClickListener(view -> {
            Utils.createVibrateFeedback(getContext());
            ivProducts.showImageDialog(productList.getImageUrl());
            // Returning false leaves the long press unconsumed after the image dialog is
            // requested.
            return false;
        });

        if (BASE_PARAMS.SHOW_BOUGHT_PRODUCT) {
            holder.textViewHistoryBuyCounter.setVisibility(View.VISIBLE);
        } else {
            holder.textViewHistoryBuyCounter.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no offer
        // text.
        if (TextUtils.isEmpty(productList.getHasDiscountOffer())) {
            holder.textViewPrize.setVisibility(View.INVISIBLE);
        } else {
            holder.textViewPrize.setVisibility(View.VISIBLE);
        }


        // Out of stock: the image is made greyscale with saturation 0, and the buy slot shows the
        // stock description on a dark background. The INVISIBLE set here is overridden below when
        // the basket selection is zero, so the description still appears.
        if (productList.getStock() <= 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            holder.textViewBuy.setVisibility(View.INVISIBLE);
            holder.textViewBuy.setText(productList.getStockDescription());
            holder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Dana_Medium.ttf"));
            holder.textViewBuy.setTextSize(14);
            // mutate() gives this view its own drawable state, so the colour filter does not
            // spread to other views that share the background.
            holder.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC));
            holder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            // In stock: the greyscale filter a recycled holder may carry is cleared, and the buy
            // slot shows "+" in an asset font.
            holder.imageView.setColorFilter(null);
            holder.textViewBuy.setText("+");
            holder.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff7f00"), PorterDuff.Mode.OVERLAY));
            holder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 6 Free-Solid-900.otf"));
            holder.textViewBuy.setTextSize(18);
        }

        // Zero selection shows the buy button in place of the counter. Otherwise the counter is
        // shown and "add" is disabled once the selection equals stock, for example 5 of 5.
        if (productList.getBasketSelection() == 0) {
            holder.relativeLayoutCounter.setVisibility(View.GONE);
            holder.textViewBuy.setVisibility(View.VISIBLE);
        } else {
            if (productList.getBasketSelection() == productList.getStock()) {
                holder.textViewAdd.setEnabled(false);
            } else {
                holder.textViewAdd.setEnabled(true);
            }
            holder.relativeLayoutCounter.setVisibility(View.VISIBLE);
            holder.textViewBuy.setVisibility(View.GONE);
            holder.textViewBuy.setEnabled(false);
        }

        // The old bitmap is cleared first so a recycled row never shows the previous product. Only
        // http or https URLs are loaded, and anything else gets the placeholder. resize(300, 0)
        // scales to a width of 300 and keeps the aspect ratio.
        holder.imageView.setImageResource(0);
        if (!TextUtils.isEmpty(productList.getImageUrl()) && (productList.getImageUrl().startsWith("http://") || productList.getImageUrl().startsWith("https://"))) {
            PicassoClient.getInstance(getContext())
                    .load(productList.getImageUrl())
                    .resize(300, 0)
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
        } else {
            PicassoClient.getInstance(getContext()).load(R.drawable.placeholder).into(holder.imageView);
        }

        // An out-of-stock item shows its stock toast text. Otherwise the details screen opens with
        // the product ref as a string extra, unless a send is in progress.
        holder.itemView.setOnClickListener(view -> {
            if (productList.getStock() <= 0) {
                ivProducts.productNotAvailable(productList.getStockToast());
            } else {
                if (!isRunningTask)
                    getContext().startActivity(new Intent(getContext(), ActivityProductDetails.class).putExtra("productId", "" + productList.getProductRef()));
            }
        });


        // The pulsing animation runs only while the item is flagged for it and "add" is still
        // enabled. Clearing it in the other cases stops animations carried over by recycled
        // holders.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_grow);
        if (productList.getOfferBoundaryAnimate()) {
            if (holder.textViewAdd.isEnabled()) {
                holder.textViewAdd.startAnimation(anim);
            } else {
                holder.textViewAdd.clearAnimation();
            }
        } else {
            holder.textViewAdd.clearAnimation();
        }


        holder.textViewCount.setOnClickListener(view -> {
            ivProducts.showCounterDialog(productList, position);
        });

        // The first purchase sends a relative change of 1, the same step-count unit the add
        // handler computes. The customer id is parsed from the stored user id preference.
        holder.textViewBuy.setOnClickListener(view -> {
            if (productList.getStock() <= 0) {
                ivProducts.productNotAvailable(productList.getStockToast());
            } else {
                holder.relativeLayoutProgress.setVisibility(View.VISIBLE);
                holder.textViewBuy.setVisibility(View.GONE);
                holder.textViewBuy.setEnabled(false);
                Utils.createVibrate(getContext());
                changeCount(productList, false, 1f, position, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
            }
        });

        // Each tap raises the temporary selection by one step, starting from the basket value. For
        // example, with basket 2 and step 2, two taps give temp 4 and then 6, and the label shows
        // "6". The add button is disabled when the temporary selection equals stock.
        holder.textViewAdd.setOnClickListener(view -> {
            Utils.createVibrate(getContext());

            if (productList.getTempBasketSelection() == productList.getStock()) {
                holder.textViewAdd.setEnabled(false);
            } else {
                holder.textViewAdd.setEnabled(true);
                if (productList.getTempBasketSelection() == 0)
                    productList.setTempBasketSelection(productList.getBasketSelection() + productList.getIncreaseStep().intValue());
                else
                    productList.setTempBasketSelection(productList.getTempBasketSelection() + productList.getIncreaseStep().intValue());

                holder.textViewCount.setText("" + Utils.RemoveDecimalZero(productList.getTempBasketSelection()));
            }

            // Debounce rapid taps and send the accumulated change once
            handler.removeCallbacksAndMessages(productList);
            // postAtTime with the item as token means each tap cancels this item's pending send
            // and pushes it to 1200 ms after the latest tap. The delta is sent in steps, not
            // units: (6 − 2) / 2 = 2, with isSet false.
            handler.postAtTime(() -> {
                isRunningTask = true;
                ivProducts.showProgress();
                changeCount(productList, false, (productList.getTempBasketSelection() - productList.getBasketSelection().floatValue()) / productList.getIncreaseStep().intValue(), position, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
                // Resetting temp to 0 makes the next tap start again from the basket value.
                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);
        });

        // If the basket selection already equals the minimum, the minus button is disabled and
        // nothing is scheduled. Otherwise the temp value drops by one step. For example, with
        // basket 6, step 2 and minimum 2, two taps give 4 and then 2, and the button is then
        // disabled.
        holder.textViewMinize.setOnClickListener(view -> {
            Utils.createVibrate(getContext());
            if (productList.getBasketSelection().floatValue() == productList.getMinimum().intValue()) {
                holder.textViewMinize.setEnabled(false);
                return;
            } else {
                holder.textViewMinize.setEnabled(true);
                if (productList.getTempBasketSelection() > 0)
                    productList.setTempBasketSelection(productList.getTempBasketSelection() - productList.getIncreaseStep().intValue());
                else
                    productList.setTempBasketSelection(productList.getBasketSelection() - productList.getIncreaseStep().intValue());


                holder.textViewCount.setText("" + Utils.RemoveDecimalZero(productList.getTempBasketSelection()));
                if (productList.getTempBasketSelection() == productList.getMinimum().intValue()) {
                    holder.textViewMinize.setEnabled(false);
                }
            }

            // Add and minus use the same token, so a tap on either button cancels the other's
            // pending send for this item. Unlike add, minus sends the final quantity as an
            // absolute value with isSet true.
            handler.removeCallbacksAndMessages(productList);
            handler.postAtTime(() -> {
                ivProducts.showProgress();
                changeCount(productList, true, productList.getTempBasketSelection(), position, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);
        });

    }

    /**
     * Tapping toggles the brand's selection in the model by position. Selected brands keep their
     * colours, and unselected ones are greyed out with grey text. Images are scaled to a 96×96
     * centre crop.
     */
    public void onBindViewHolder(final ViewHolderFilterBrands holder, final int pos) {

        //set data
        final BrandSearch brand = mProducts.getBrandAtPos(pos);
        holder.cardView.setOnClickListener(view -> mProducts.setBrandForFilter(!brand.isSelected(), pos));
        holder.textView.setText(brand.getName());
        if (brand.isSelected()) {
            holder.imageView.setColorFilter(null);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            holder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        PicassoClient.getInstance(getContext()).load(brand.getImg()).resize(96, 96).centerCrop().placeholder(R.drawable.placeholder).resize(96, 96).into(holder.imageView);
    }

    /**
     * The chip is highlighted when selected. A tap flips its state in the model, then passes the
     * chip's select options to the view.
     */
    public void onBindViewHolder(final ViewHolderSelectorCounter holder, final int pos) {
        final Selection selection = mProducts.getSelectionAtPos(pos);

        holder.textView.setText(selection.getSelectView());

        if (selection.getSelect()) {
            holder.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }

        holder.textView.setOnClickListener(view -> {
            Utils.createVibrateFeedback(getContext());
            mProducts.updateSelected(pos, !selection.getSelect());
            ivProducts.selectSelection(selection.getSelectOptions());
        });
    }

    /**
     * These size getters give the list adapters their item counts from the model's current lists.
     */
    public int getSelectionSize() {
        return mProducts.getSelectionSize();
    }

    public int getBrandListSize() {
        return mProducts.getBrandListSize();
    }


    public void deleteAllBrands() {
        mProducts.deleteAllBrands();
    }

    public int getProductsSize() {
        return mProducts.getProductsSize();
    }


    /**
     * Shows the row's progress view and hides the counter with INVISIBLE so the row keeps its
     * height, then builds the same request as the overload below. The result comes back through
     * addToCartSimilarSuccess or addToCartSimilarFailed, together with the same position.
     */
    public void changeCount(ProductList productList, boolean isSet, float selection, int position, int customerId, final RelativeLayout relativeLayoutCounter, final RelativeLayout relativeLayoutProgress) {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        relativeLayoutCounter.setVisibility(View.INVISIBLE);

        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        // The app type comes from the settings preference, with "1" as the default. The request
        // also carries the version code, the SDK level and the device's ANDROID_ID.
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(customerId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion("" + Build.VERSION.SDK_INT);
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        mProducts.addToCartSimilar(paramsAddToCart, position);
    }

    /**
     * Builds an identical add-to-cart request without touching any row views, for callers that
     * have no holder.
     */
    public void changeCount(ProductList productList, boolean isSet, float selection, int position, int customerId) {

        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(customerId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion("" + Build.VERSION.SDK_INT);
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        mProducts.addToCartSimilar(paramsAddToCart, position);
    }

    public int getCatSize() {
        return mProducts.getCatSize();
    }

    /**
     * Tapping a category opens the sub-category screen with its id and group name as extras. Image
     * load errors are only printed.
     */
    public void onBindViewHolder(final ViewHolderCategory holder, final int pos) {

        final Category category = mProducts.getCatAtPos(pos);

        holder.itemView.setOnClickListener(view ->
                getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class)
                        .putExtra("parentId", category.getId())
                        .putExtra("parentName", category.getProductGroupName())));

        PicassoClient.getInstance(getContext()).
                load(category.getImageUrl())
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
    }

    @Override
    public void validateCount(ParamsValidator paramsValidator, int selectPos, ProductList productList) {
        mProducts.validateCount(paramsValidator, selectPos, productList);
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate responseCountValidate, int selectPos, ProductList productList) {
        ivProducts.validateCountSuccess(responseCountValidate, selectPos, productList);
    }

    @Override
    public void validateCountFailed(String message, int errType) {
        ivProducts.validateCountFailed(message, errType);
    }

    @Override
    public void notifySelectionRec() {
        ivProducts.notifySelectionRec();
    }

}
