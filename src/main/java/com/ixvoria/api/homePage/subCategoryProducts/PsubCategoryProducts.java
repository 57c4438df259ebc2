/*
 * Presenter between a sub-category product screen's view interface and its model: calls from the
 * view go to the model, and the presenter's result callbacks pass their arguments back to the
 * view. It also binds four kinds of list rows (products, sub-categories, count-selection chips and
 * brand filters), reading each item by position from the model. Product rows hold the basket
 * counter logic. Plus and minus taps change a pending count kept on the product, and a per-product
 * delayed post on the shared handler sends one add-to-cart request after taps pause for 1200 ms.
 * The brand id read from the view at construction is carried into any child category screen opened
 * from a category row.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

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
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.holder.ViewHolderFilterBrands;
import com.ixvoria.api.homePage.products.holder.ViewHolderRecSearchProduct;
import com.ixvoria.api.homePage.products.models.BrandSearch;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.products.models.category.Category;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.productDetials.ActivityProductDetails;
import com.squareup.picasso.Callback;

public class PsubCategoryProducts implements IPsubCategoryProducts {


    /**
     * Taken from the view once in the constructor; used for preferences, assets, resources, image
     * loading and starting activities.
     */
    private Context context;
    private MsubCategoryProducts msubCategoryProducts;
    private IVsubCategoryProducts ivsubCategoryProducts;

    /**
     * Read from the view at construction and passed unchanged as the brandId extra when a
     * sub-category row opens another instance of this screen.
     */
    private int brandId = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter. Plus and minus taps use it to delay count requests, with each product
     * object as the token, so pending sends of different rows don't cancel each other.
     */
    private Handler handler= new Handler();

    /**
     * context and brandId are read from the view before the model is created and given this
     * presenter as its callback target.
     */
    public PsubCategoryProducts(IVsubCategoryProducts ivsubCategoryProducts) {
        brandId = ivsubCategoryProducts.getBrandId();
        this.context = ivsubCategoryProducts.getContext();
        this.ivsubCategoryProducts = ivsubCategoryProducts;
        msubCategoryProducts = new MsubCategoryProducts(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void clearLastSearch(){
        msubCategoryProducts.clearLastSearch();
    }

    /**
     * Loading is done by the model; the success and failure methods below only forward their flags
     * or message to the view.
     */
    @Override
    public void getsubCategoryProducts(ParamsProducts paramsProducts, int page, int perPage) {
        msubCategoryProducts.getsubCategoryProducts(paramsProducts,page,perPage);
    }

    @Override
    public void getsubCategoryProductsSuccess(boolean isSuggest, boolean isFilterActive) {
        ivsubCategoryProducts.getsubCategoryProductsSuccess(isSuggest,isFilterActive);
    }

    @Override
    public void getsubCategoryProductsFailed(String message, int errorType) {
        ivsubCategoryProducts.getsubCategoryProductsFailed(message,errorType);
    }


    @Override
    public void doSearchWithNewParams(ParamsProducts paramsProducts) {
        ivsubCategoryProducts.doSearchWithNewParams(paramsProducts);
    }

    @Override
    public void addToCartSimilarSuccess(int position, AddToCart addToCart){
        ivsubCategoryProducts.addToCartSimilarSuccess(position,addToCart);
    }

    @Override
    public void addToCartSimilarFailed(String message, int errorType,int position) {
        ivsubCategoryProducts.addToCartSimilarFailed(message,errorType,position);
    }

    @Override
    public void updateCount(){
        msubCategoryProducts.updateCount();
    }

    @Override
    public void refreshRow() {
        ivsubCategoryProducts.refreshRow();
    }

    @Override
    public void getMainCategory(String categoryId, String appTypeId, String brandId,String customerId) {
        msubCategoryProducts.getMainCategory(categoryId, appTypeId, brandId, customerId);
    }

    @Override
    public void getMainCategorySuccess() {
        ivsubCategoryProducts.getMainCategorySuccess();
    }

    @Override
    public void getMainCategoryFailed(String message) {
        ivsubCategoryProducts.getMainCategoryFailed(message);
    }

    @Override
    public void validateCount(ParamsValidator paramsValidator, int position, ProductList productList) {
        msubCategoryProducts.validateCount(paramsValidator, position, productList);
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate responseCountValidate, int position, ProductList productList) {
        ivsubCategoryProducts.validateCountSuccess(responseCountValidate, position, productList);
    }

    @Override
    public void validateCountFailed(String message, int errorType) {
        ivsubCategoryProducts.validateCountFailed(message, errorType);
    }

    /**
     * Builds an add-to-cart request from the product and the device, with the app type parsed from
     * saved settings (default 1), and hands it to the model with the row position. Unlike the
     * private overload it changes no views, so the caller handles any progress display. The tap
     * handlers below pass set false with a number of steps to add, and set true with the new
     * total.
     */
    public void changeCount(ProductList productList, boolean set, float selection, int position, int userId) {
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING , BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(set);
        paramsAddToCart.setCustomerId(userId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion( "" + Build.VERSION.SDK_INT);
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        msubCategoryProducts.addToCartSimilar(paramsAddToCart,position);
    }

    @Override
    public void notifySelectionRec() {
        ivsubCategoryProducts.notifySelectionRec();
    }

    /**
     * Binds one product row. Recycled holders keep state from earlier rows, so every enabled flag,
     * visibility, colour filter, animation and listener is reset here rather than only changed
     * when needed.
     */
    public void onBindViewHolderRecSearchProduct(final ViewHolderRecSearchProduct holder, int position) {
        final ProductList productList = msubCategoryProducts.getProductAtPos(position);

        holder.textViewMinize.setEnabled(true);
        holder.textViewAdd.setEnabled(true);
        holder.textViewBuy.setEnabled(true);
        holder.relativeLayoutProgress.setVisibility(View.GONE);
        holder.relativeLayoutCounter.setVisibility(View.VISIBLE);

        // The buy-count label is filled but hidden here, then shown again below only when
        // SHOW_BOUGHT_PRODUCT is set.
        holder.textViewHistoryBuyCounter.setText(productList.getOrderCnt());
        holder.textViewHistoryBuyCounter.setVisibility(View.GONE);
        holder.textViewName.setText(productList.getProductName());
        holder.textViewBrandName.setText(productList.getBrandName());
        holder.textViewBrandName.setVisibility(View.GONE);

        holder.textViewPrice.setText(Utils.intToStringNoDecimal(productList.getPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.textViewUserPrice.setText(Utils.intToStringNoDecimal(productList.getUserPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.textViewCount.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()));
        // With nothing in the basket only the unit name shows; otherwise the count, with trailing
        // zero decimals removed, comes before it, e.g. 2 followed by the unit name.
        if(productList.getBasketSelection() == 0){
            holder.textViewCountBasketSelection.setText(productList.getUnitName());
        }else{
            holder.textViewCountBasketSelection.setText(Utils.RemoveDecimalZero(productList.getBasketSelection()) + productList.getUnitName());
        }
        holder.textViewPrize.setText(productList.getHasDiscountOffer());
        holder.textViewDiscountFromZero.setText("% " + productList.getBaseDiscount());
        // A base discount of exactly "0" hides the badge; any other string shows it.
        if(!productList.getBaseDiscount().equals("0")){
            holder.textViewDiscountFromZero.setVisibility(View.VISIBLE);
        }else{
            holder.textViewDiscountFromZero.setVisibility(View.GONE);
        }

        // Long press vibrates and asks the view to show the full image; returning false leaves the
        // event unconsumed.
        holder.imageView.setOnLongClickListener(v -> {
            Utils.createVibrateFeedback(getContext());
            ivsubCategoryProducts.showImageDialog(productList.getImageUrl());
            return false;
        });

        if (BASE_PARAMS.SHOW_BOUGHT_PRODUCT) {
            holder.textViewHistoryBuyCounter.setVisibility(View.VISIBLE);
        } else {
            holder.textViewHistoryBuyCounter.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the offer label's space, so the row layout doesn't
        // shift.
        if (TextUtils.isEmpty(productList.getHasDiscountOffer())) {
            holder.textViewPrize.setVisibility(View.INVISIBLE);
        } else {
            holder.textViewPrize.setVisibility(View.VISIBLE);
        }


        // Out of stock: the image is drawn in greyscale through a zero-saturation matrix, and the
        // buy button shows the stock description in a text font over a fixed colour that replaces
        // its background (SRC). The visibility set here is overridden by the basket check below.
        if (productList.getStock() <= 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            holder.textViewBuy.setVisibility(View.INVISIBLE);
            holder.textViewBuy.setText(productList.getStockDescription());
            holder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Dana_Medium.ttf"));
            holder.textViewBuy.setTextSize(14);
            // mutate() gives this background its own drawable state, so the filter doesn't spread
            // to other views sharing the same drawable.
            holder.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC));
            holder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));


        } else {
            // In stock: the filter is cleared because a recycled view may still be greyed, and the
            // button shows a plus glyph from the icon font with an overlay tint.
            holder.imageView.setColorFilter(null);
            holder.textViewBuy.setText("+");

            holder.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff7f00"), PorterDuff.Mode.OVERLAY));

            holder.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 6 Free-Solid-900.otf"));
            holder.textViewBuy.setTextSize(18);
        }

        // An empty basket shows the buy button instead of the counter; otherwise the counter
        // replaces it, and the plus button is disabled once the basket quantity equals the stock.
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



        // Clearing the image first stops a recycled row from briefly showing the previous
        // product's picture while the new one loads.
        holder.imageView.setImageResource(0);
        // Only http or https URLs are fetched; anything else, including an empty URL, shows the
        // placeholder. resize(300, 0) scales to 300 pixels wide and keeps the aspect ratio.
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
            PicassoClient.getInstance(getContext())
                    .load(R.drawable.placeholder)
                    .into(holder.imageView);
        }

        // Tapping the row opens product details with the product reference as a string extra. When
        // stock is zero or less, it only asks the view to show the stock message.
        holder.itemView.setOnClickListener(view -> {

            if (productList.getStock() <= 0) {
                ivsubCategoryProducts.productNotAvailable(productList.getStockToast());
            } else {
                getContext().startActivity(new Intent(getContext(), ActivityProductDetails.class).putExtra("productId", productList.getProductRef() + ""));
            }

        });


        // The pulse animation runs only when the product flags its offer boundary and the plus
        // button is still enabled; every other case clears it so recycled rows don't keep
        // animating.
        Animation shrinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_grow);
        if (productList.getOfferBoundaryAnimate()) {
            if (holder.textViewAdd.isEnabled()) {
                holder.textViewAdd.startAnimation(shrinkAnimation);
            } else {
                holder.textViewAdd.clearAnimation();
            }
        } else {
            holder.textViewAdd.clearAnimation();
        }

        holder.textViewCount.setOnClickListener(view -> ivsubCategoryProducts.showCounterDialog(productList,position));





        // First add from zero: progress replaces the button, which is disabled against double
        // taps, and one step is requested at once with set false and selection 1.
        holder.textViewBuy.setOnClickListener(v -> {
            if (productList.getStock() <= 0) {
                ivsubCategoryProducts.productNotAvailable(productList.getStockToast());
            } else {
                holder.relativeLayoutProgress.setVisibility(View.VISIBLE);
                holder.textViewBuy.setVisibility(View.GONE);
                holder.textViewBuy.setEnabled(false);
                Utils.createVibrate(getContext());
                changeCount(productList, false, 1.0f, position, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
            }
        });

        // Each tap raises a pending count kept on the product. A tempBasketSelection of 0 means
        // nothing is pending, so the first tap starts from the basket quantity. Nothing is sent
        // until the taps stop.
        holder.textViewAdd.setOnClickListener(v -> {
            Utils.createVibrate(getContext());
            // At the stock limit the count isn't raised and the button is disabled, but the send
            // below is still scheduled.
            if (productList.getTempBasketSelection() == productList.getStock()) {
                holder.textViewAdd.setEnabled(false);
            } else {
                holder.textViewAdd.setEnabled(true);
                if (productList.getTempBasketSelection() == 0) {
                    productList.setTempBasketSelection(productList.getBasketSelection() + productList.getIncreaseStep().intValue());
                } else {
                    productList.setTempBasketSelection(productList.getTempBasketSelection() + productList.getIncreaseStep().intValue());
                }
                holder.textViewCount.setText("" + Utils.RemoveDecimalZero(productList.getTempBasketSelection()));
            }

            // Wait for rapid taps to settle before sending the new count
            handler.removeCallbacksAndMessages(productList);
            // 1200 ms after the last tap, the difference from the basket divided by the step is
            // sent with set false. Example: basket 2, step 1, three taps make the pending count 5,
            // so (5 - 2) / 1 = 3 steps are added. The pending count is then reset to 0.
            handler.postAtTime(() -> {
                ivsubCategoryProducts.showProgress();
                changeCount(productList,false,(productList.getTempBasketSelection() - productList.getBasketSelection()) / productList.getIncreaseStep().intValue(),position,Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);




        });

        // Minus works like plus but sends the pending total itself with set true. If the basket is
        // already at the product minimum, the button is disabled and the handler returns before
        // any send is scheduled.
        holder.textViewMinize.setOnClickListener(v -> {
            Utils.createVibrate(getContext());

            if (productList.getBasketSelection() == productList.getMinimum().intValue()) {
                holder.textViewMinize.setEnabled(false);
                return;
            } else {
                holder.textViewMinize.setEnabled(true);

                // A positive pending count means earlier taps are waiting, so it keeps decreasing;
                // otherwise it starts one step below the basket quantity. Example: basket 5, step
                // 1, two taps give 3.
                if (productList.getTempBasketSelection() > 0) {
                    productList.setTempBasketSelection(productList.getTempBasketSelection() - productList.getIncreaseStep().intValue());
                } else {
                    productList.setTempBasketSelection(productList.getBasketSelection() - productList.getIncreaseStep().intValue());
                }

                holder.textViewCount.setText("" + Utils.RemoveDecimalZero(productList.getTempBasketSelection()));

                // Reaching the minimum disables the button for further taps; the pending value is
                // still sent.
                if (productList.getTempBasketSelection() == productList.getMinimum().intValue()) {
                    holder.textViewMinize.setEnabled(false);
                }
            }

            // Removing messages tokened with this product restarts the 1200 ms wait, so a burst of
            // taps ends in one request carrying the final total, after which the pending count
            // returns to 0.
            handler.removeCallbacksAndMessages(productList);
            handler.postAtTime(() -> {
                ivsubCategoryProducts.showProgress();
                changeCount(productList,true,productList.getTempBasketSelection(),position,Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), holder.relativeLayoutCounter, holder.relativeLayoutProgress);
                productList.setTempBasketSelection(0);
            }, productList, SystemClock.uptimeMillis() + 1200);
        });















    }

    /**
     * Builds the same request as the public changeCount, but first hides the counter (INVISIBLE,
     * keeping its space) and shows the progress view of the row that triggered it.
     */
    private void changeCount(ProductList productList, boolean set, float selection, int position, int userId, RelativeLayout relativeLayoutCounter, RelativeLayout relativeLayoutProgress) {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        relativeLayoutCounter.setVisibility(View.INVISIBLE);
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(productList.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING , BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(set);
        paramsAddToCart.setCustomerId(userId);
        paramsAddToCart.setPrice(productList.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion( "" + Build.VERSION.SDK_INT);
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        msubCategoryProducts.addToCartSimilar(paramsAddToCart,position);
    }

    /**
     * Binds a sub-category row. Tapping it opens another ActivitySubCategoryProducts with the
     * category id as parentId, its name as parentName and the current brandId, so each tap goes
     * one level deeper while keeping the brand.
     */
    public void onBindViewHolderCat(final ViewHolderCategoryTiny holder, int position){
        final Category category = msubCategoryProducts.getCatAtPos(position);
        holder.textView.setText(category.getProductGroupName());
        holder.itemView.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class).putExtra("parentId", category.getId()).putExtra("brandId",brandId).putExtra("parentName", category.getProductGroupName())));


        // Empty image URLs get the placeholder. Unlike product rows, any non-empty URL goes to
        // Picasso without a scheme check, and load errors are only printed.
        if (!TextUtils.isEmpty(category.getImageUrl())) {
            PicassoClient.getInstance(getContext())
                    .load(category.getImageUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.imageView,new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            PicassoClient.getInstance(getContext())
                    .load(R.drawable.placeholder)
                    .into(holder.imageView);
        }






    }

    @Override
    public void getBasketBadge(ParamsBadge paramsBadge) {
        msubCategoryProducts.getBasketBadge(paramsBadge);
    }

    @Override
    public void getBasketBadgeSuccess(Integer cnt) {
        ivsubCategoryProducts.getBasketBadgeSuccess(cnt);
    }

    @Override
    public void getBasketBadgeFailed(String message) {
        ivsubCategoryProducts.getBasketBadgeFailed(message);
    }

    /**
     * Binds one count-selection chip: selected chips get the selected background with the white
     * text colour, others a grey outline and grey text. A tap vibrates, asks the model to flip
     * this chip's selected state, and passes the chip's options to the view.
     */
    public void onBindViewHolder(ViewHolderSelectorCounter holder, int position){
        final Selection selection = msubCategoryProducts.getSelectionAtPos(position);

        holder.textView.setText(selection.getSelectView());

        if(selection.getSelect()){
            holder.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            holder.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }

        holder.textView.setOnClickListener(view -> {
            Utils.createVibrateFeedback(getContext());
            msubCategoryProducts.updateSelected(position,!selection.getSelect());
            ivsubCategoryProducts.selectSelection(selection.getSelectOptions());
        });

    }

    public int getSelectionSize(){
        return msubCategoryProducts.getSelectionSize();
    }

    /**
     * Binds one brand filter tile, where a tap asks the model to flip the brand's selection for
     * filtering. Selected brands show their logo in colour with black text; unselected ones are
     * greyscale with grey text. Logos are centre-cropped to 96 by 96 pixels.
     */
    public void onBindViewHolder(ViewHolderFilterBrands holder, int position){
        final BrandSearch brandSearch = msubCategoryProducts.getBrandAtPos(position);
        holder.cardView.setOnClickListener(view -> msubCategoryProducts.setBrandForFilter(!brandSearch.isSelected(),position));
        holder.textView.setText(brandSearch.getName());
        if(brandSearch.isSelected()){
            holder.imageView.setColorFilter(null);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.black));
        }else{
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            holder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        PicassoClient.getInstance(getContext())
                .load(brandSearch.getImg())
                .resize(96, 96)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .resize(96,96)
                .into(holder.imageView);



    }

    /**
     * Item counts for the adapters come straight from the model, so they stay in step with the
     * position lookups used by the bind methods.
     */
    public int getBrandListSize() {
        return msubCategoryProducts.getBrandListSize();
    }

    public void deleteAllBrands() {
        msubCategoryProducts.deleteAllBrands();
    }

    public int getsubCategoryProductsSize() {
        return msubCategoryProducts.getsubCategoryProductsSize();
    }

    public int getCatSize() {
        return msubCategoryProducts.getCatSize();
    }
}
