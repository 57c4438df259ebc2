/*
 * Binds the current-basket list and the quantity-selector chips, and relays every basket request
 * and its result between an IVCurrentBasket view and an MCurrentBasket model. The constructor
 * takes the view's Context first and then creates the model with this presenter, so the model can
 * call back the Success and Failed methods. Each of those callbacks is forwarded unchanged to the
 * view. Row taps show progress on the view, build a ParamsAddToCart or reload request and hand it
 * to the model. Results come back only through the void callbacks, not as return values. Rows and
 * chips are read from the model by position, so adapter counts must come from getBasketSize and
 * getSelectionSize.
 */
package com.ixvoria.api.homePage.basket;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.squareup.picasso.Callback;

import java.util.List;

public class PCurrentBasket implements IPCurrentBasket {
    /**
     * Model that holds the basket rows and selection chips and makes the requests; it is created
     * in the constructor with this presenter as its listener.
     */
    private MCurrentBasket mCurrentBasket;
    private IVCurrentBasket ivCurrentBasket;
    /**
     * Context taken from the view once at construction and used for resources, preferences,
     * vibration and the device id.
     */
    private Context context;

    public PCurrentBasket(IVCurrentBasket ivCurrentBasket) {
        this.ivCurrentBasket = ivCurrentBasket;
        context = ivCurrentBasket.getContext();
        mCurrentBasket = new MCurrentBasket(this);
    }

    /**
     * Fills one basket row in a reused holder, so each state set here (image, enabled flags,
     * visibility, text, listeners) is set on every path so nothing carries over from the row the
     * holder showed before.
     */
    public void onBindViewHolder(ViewHolderRecCurrentBasket holder, int position) {

        final BasketRow basketRow = mCurrentBasket.getBasketRowAtPos(position);

        // Clears the old bitmap first so a reused holder does not show the previous product while
        // Picasso loads.
        holder.imageView.setImageResource(0);
        if (!TextUtils.isEmpty(basketRow.getImg())) {
            // The image URL is rewritten before loading, replacing "Small" with "Products" and
            // "SKU" with "sku"; a target height of 0 lets Picasso keep the aspect ratio at 300
            // pixels wide.
            PicassoClient.getInstance(getContext()).load(basketRow.getImg().replace("Small", "Products").replace("SKU", "sku")).resize(300, 0).placeholder(R.drawable.placeholder).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    basketRow.setImg(basketRow.getImg());
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            PicassoClient.getInstance(getContext()).load(R.drawable.placeholder).into(holder.imageView);
        }
        // Re-enables all four controls up front; the checks below then disable only what this
        // row's counts call for.
        holder.textViewMinize.setEnabled(true);
        holder.textViewPlus.setEnabled(true);
        holder.imageViewChange.setEnabled(true);
        holder.textViewDelete.setEnabled(true);
        // Prize rows show the prize badge and their own count label and hide delete and the
        // counter; their plus, minus and price layout are hidden at the end of this method.
        if (basketRow.isPrize()) {
            holder.imageViewPrize.setVisibility(View.VISIBLE);
            holder.textViewCountSelectionPrize.setVisibility(View.VISIBLE);
            holder.textViewDelete.setVisibility(View.GONE);
            holder.textViewDelete.setVisibility(View.GONE);
            holder.linearLayoutCounter.setVisibility(View.GONE);
            holder.textViewCountSelection.setVisibility(View.GONE);
        } else {
            holder.imageViewPrize.setVisibility(View.GONE);
            holder.textViewCountSelectionPrize.setVisibility(View.GONE);
            holder.textViewDelete.setVisibility(View.VISIBLE);
            holder.linearLayoutCounter.setVisibility(View.VISIBLE);
            holder.textViewCount.setVisibility(View.VISIBLE);
            holder.textViewCountSelection.setVisibility(View.VISIBLE);
        }
        // Both selection labels append the unit, while the counter shows the bare number.
        holder.textViewCountSelection.setText(basketRow.getBasketSelection() + " " + basketRow.getUnit());
        holder.textViewCountSelectionPrize.setText(basketRow.getBasketSelection() + " " + basketRow.getUnit());
        holder.textViewCount.setText(basketRow.getBasketSelection() + "");

        // Amounts are formatted without decimals and followed by the rial string resource.
        holder.textViewSellPrice.setText(Utils.intToStringNoDecimal(basketRow.getSalePrice()) + " " + getContext().getResources().getString(R.string.rial));
        holder.textViewDiscount.setText(Utils.intToStringNoDecimal(basketRow.getDiscount()) + " " + getContext().getResources().getString(R.string.rial));
        holder.textViewPrice.setText(Utils.intToStringNoDecimal(basketRow.getUserPrice()) + " " + getContext().getResources().getString(R.string.rial));
        holder.textViewTotalValue.setText(Utils.intToStringNoDecimal(basketRow.getAmountNut()) + " " + getContext().getResources().getString(R.string.rial));

        // A zero discount hides both the discount value and its title.
        if (basketRow.getDiscount() == 0) {
            holder.textViewDiscount.setTextColor(getContext().getResources().getColor(R.color.grey_500));
            holder.textViewDiscount.setVisibility(View.GONE);
            holder.textViewDiscountTitle.setVisibility(View.GONE);
        } else {
            holder.textViewDiscount.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.textViewDiscount.setVisibility(View.VISIBLE);
            holder.textViewDiscountTitle.setVisibility(View.VISIBLE);
        }

        holder.textViewName.setText(basketRow.getName());

        // At full stock minus is enabled and plus disabled. Otherwise, at the minimum both are
        // enabled and at zero only plus is enabled. The minimum test runs before the zero test, so
        // with a minimum of 0 and a count of 0 both buttons stay enabled. Disabled buttons get
        // white text.
        if (basketRow.getStock().equals(basketRow.getBasketSelection())) {
            holder.textViewMinize.setText("-");
            setEnableDisableButton(holder.textViewMinize, holder.textViewPlus);
            if (basketRow.getBasketSelection() != basketRow.getMinimum()) {
                if (!basketRow.isPrize()) {
                }
            }
        } else {

            if (basketRow.getBasketSelection() == basketRow.getMinimum()) {
                setEnableButton(holder.textViewPlus, holder.textViewMinize);

            } else if (basketRow.getBasketSelection() == 0) {
                setEnableDisableButton(holder.textViewPlus, holder.textViewMinize);

            } else {
                holder.textViewMinize.setText("-");
                setEnableButton(holder.textViewPlus, holder.textViewMinize);
            }
        }
        // Both notices are hidden first, then at most one branch shows one; this block runs after
        // the counter logic, so its disabling overrides it.
        holder.textViewChanged.setVisibility(View.GONE);
        holder.textViewStockFinish.setVisibility(View.GONE);
        // A changed stock with a zero count shows the stock-finished notice and disables both
        // counter buttons.
        if (basketRow.isChangeStock() && basketRow.getBasketSelection() == 0) {
            holder.textViewStockFinish.setVisibility(View.VISIBLE);
            holder.textViewMinize.setEnabled(false);
            holder.textViewPlus.setEnabled(false);
        } else if (basketRow.isChangeStock() && basketRow.isChangePrice() && basketRow.getBasketSelection() > 0) {
            holder.textViewChanged.setVisibility(View.VISIBLE);
            holder.textViewChanged.setText(getContext().getString(R.string.msg_price_is_changed) + "\n" + getContext().getString(R.string.msg_stock_is_changed));
        } else if (basketRow.isChangeStock()) {
            holder.textViewChanged.setVisibility(View.VISIBLE);
            holder.textViewChanged.setText(getContext().getString(R.string.msg_stock_is_changed));
        } else if (basketRow.isChangePrice()) {
            holder.textViewChanged.setVisibility(View.VISIBLE);
            holder.textViewChanged.setText(getContext().getString(R.string.msg_price_is_changed));
        }
        // The last row hides its divider.
        if (position == mCurrentBasket.getBasketSize() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }

        // Tapping the stock-finished notice reloads the whole basket with type "1", the stored
        // customer id and app type, and the add animation requested.
        holder.textViewStockFinish.setOnClickListener(v -> {

            ivCurrentBasket.showProgress();
            mCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"), true);
        });

        holder.textViewMinize.setOnClickListener(v -> {

            // Disables the tapped button so further taps are ignored until the row is bound again.
            holder.textViewMinize.setEnabled(false);
            ivCurrentBasket.showProgress();
            Utils.createVibrate(getContext());


            ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
            paramsAddToCart.setProductId(basketRow.getProductId());
            paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            // Sends a selection of -1 with the set flag off, along with the product, customer,
            // sale price and device details; only the request is made here and no row data changes
            // locally.
            paramsAddToCart.setSelection(-1);
            paramsAddToCart.setSet(false);
            paramsAddToCart.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramsAddToCart.setAndroidVersion(Build.VERSION.SDK_INT + "");
            paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            paramsAddToCart.setPrice(basketRow.getSalePrice());
            mCurrentBasket.changeProductCount(paramsAddToCart);

        });

        // Mirrors the minus handler with a selection of +1.
        holder.textViewPlus.setOnClickListener(v -> {

            holder.textViewPlus.setEnabled(false);
            ivCurrentBasket.showProgress();
            Utils.createVibrate(getContext());

            ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
            paramsAddToCart.setProductId(basketRow.getProductId());
            paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            paramsAddToCart.setSelection(1);
            paramsAddToCart.setSet(false);
            paramsAddToCart.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramsAddToCart.setAndroidVersion(Build.VERSION.SDK_INT + "");
            paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            paramsAddToCart.setPrice(basketRow.getSalePrice());
            mCurrentBasket.changeProductCount(paramsAddToCart);
        });

        // Both count labels open the same counter dialog for this row and position.
        holder.textViewCountSelection.setOnClickListener(v -> {
            ivCurrentBasket.showCounterDialog(basketRow, position);
        });
        holder.textViewCount.setOnClickListener(v -> {

            ivCurrentBasket.showCounterDialog(basketRow, position);

        });

        // Delete asks the view for a confirmation alert rather than removing the row here.
        holder.textViewDelete.setOnClickListener(v -> {

            ivCurrentBasket.showAlertForDeleteFromCart(basketRow);
            Utils.createVibrate(getContext());

        });

        holder.imageViewChange.setOnClickListener(v -> {

        });
        // Final visibility pass for prize rows, covering the plus, minus and price views the
        // earlier prize block left alone.
        if (basketRow.isPrize()) {
            holder.textViewPlus.setVisibility(View.GONE);
            holder.textViewMinize.setVisibility(View.GONE);
            holder.linearLayoutPrice.setVisibility(View.GONE);
        } else {
            holder.textViewPlus.setVisibility(View.VISIBLE);
            holder.textViewMinize.setVisibility(View.VISIBLE);
            holder.linearLayoutPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the first button and disables the second, giving them black and white text.
     */
    private void setEnableDisableButton(TextView enableView, TextView disableView) {
        enableView.setEnabled(true);
        enableView.setTextColor(getContext().getResources().getColor(R.color.black));
        disableView.setEnabled(false);
        disableView.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Enables both buttons with black text.
     */
    private void setEnableButton(TextView enableView, TextView enableView2) {
        enableView.setEnabled(true);
        enableView2.setEnabled(true);
        enableView.setTextColor(getContext().getResources().getColor(R.color.black));
        enableView2.setTextColor(getContext().getResources().getColor(R.color.black));
    }


    /**
     * Row count for the basket adapter, read from the model.
     */
    public int getBasketSize() {
        return mCurrentBasket.getBasketSize();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * From here on, request methods pass straight to the model and result methods pass straight to
     * the view, with arguments unchanged.
     */
    @Override
    public void getCurrentBasket(String basketType, String customerId, String appTypeId, boolean addAnimation) {
        mCurrentBasket.getCurrentBasket(basketType, customerId, appTypeId, addAnimation);

    }

    @Override
    public void getCurrentBasketSuccess(ResponseBaskets response, boolean addAnimation) {
        ivCurrentBasket.getCurrentBasketSuccess(response, addAnimation);

    }

    @Override
    public void getCurrentBasketFailed(String message, int resImg) {
        ivCurrentBasket.getCurrentBasketFailed(message, resImg);

    }

    @Override
    public void changeToNextBasket(int position) {
        mCurrentBasket.changeToNextBasket(position);
    }

    @Override
    public void cantModifyBasket(String message, int resImg) {
        ivCurrentBasket.cantModifyBasket(message, resImg);
    }

    @Override
    public void modifyBasketSuccess() {
        ivCurrentBasket.modifyBasketSuccess();
    }

    @Override
    public void changeProductCount(ParamsAddToCart paramsAddToCart) {
        mCurrentBasket.changeProductCount(paramsAddToCart);
    }

    @Override
    public void changeProductCountSuccess() {
        ivCurrentBasket.changeProductCountSuccess();
    }

    @Override
    public void changeProductCountFailed(String message, int resImg) {
        ivCurrentBasket.changeProductCountFailed(message, resImg);
    }

    @Override
    public void deleteFromCart(List<ParamsDeleteFromCart> paramsDeleteFromCarts) {
        mCurrentBasket.deleteFromCart(paramsDeleteFromCarts);
    }

    @Override
    public void deleteFromCartSuccess() {
        ivCurrentBasket.deleteFromCartSuccess();
    }

    @Override
    public void deleteFromCartFailed(String message, int resImg) {
        ivCurrentBasket.deleteFromCartFailed(message, resImg);
    }

    @Override
    public void insertOrder(ParamsInsertOrder paramsInsertOrder) {
        mCurrentBasket.insertOrder(paramsInsertOrder);
    }

    @Override
    public void insertOrderSuccess(String message) {
        ivCurrentBasket.insertOrderSuccess(message);
    }

    /**
     * The code is passed through to the view alongside the message and image resource.
     */
    @Override
    public void insertOrderFailed(String message, int resImg, int code) {
        ivCurrentBasket.insertOrderFailed(message, resImg, code);
    }

    /**
     * Binds one quantity chip: selected chips get the orange rounded background with white text,
     * others a grey outline with dark grey text.
     */
    public void onBindViewHolder(ViewHolderSelectorCounter holderSelectorCounter, int position) {

        Selection selectionAtPos = mCurrentBasket.getSelectionAtPos(position);

        holderSelectorCounter.textView.setText(selectionAtPos.getSelectView());
        if (selectionAtPos.getSelect()) {
            holderSelectorCounter.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            holderSelectorCounter.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holderSelectorCounter.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            holderSelectorCounter.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }
        holderSelectorCounter.textView.setOnClickListener(v -> {
            Utils.createVibrateFeedback(getContext());


            // Flips the chip's selected state in the model using the value read from this
            // Selection, then passes its options to the view.
            mCurrentBasket.updateSelected(position, !selectionAtPos.getSelect());
            ivCurrentBasket.selectSelection(selectionAtPos.getSelectOptions());
        });
    }

    /**
     * Chip count for the selector adapter, read from the model.
     */
    public int getSelectionSize() {
        return mCurrentBasket.getSelectionSize();
    }

    /**
     * Builds the same request as the plus and minus buttons, but with the caller's count, set flag
     * and customer id instead of the stored customer id; the count is a float, so non-whole
     * quantities can be sent.
     */
    public void changeCount(BasketRow basketRow, boolean isSet, float selectNumber, int customerId) {
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(basketRow.getProductId());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selectNumber);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(customerId);
        paramsAddToCart.setPrice(basketRow.getSalePrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        mCurrentBasket.changeProductCount(paramsAddToCart);
    }

    /**
     * The position and row travel with the request so the result can be matched to the row that
     * was checked.
     */
    @Override
    public void validateCount(ParamsValidator paramsValidator, int pos, BasketRow basketRow) {
        mCurrentBasket.validateCount(paramsValidator, pos, basketRow);
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate responseCountValidate, int pos, BasketRow basketRow) {
        ivCurrentBasket.validateCountSuccess(responseCountValidate, pos, basketRow);
    }

    @Override
    public void validateCountFailed(String message, int resImg) {
        ivCurrentBasket.validateCountFailed(message, resImg);
    }

    @Override
    public void notifySelectionRec() {
        ivCurrentBasket.notifySelectionRec();
    }
}
