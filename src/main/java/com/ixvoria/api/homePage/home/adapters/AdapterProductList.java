/*
 * Shows a grid of product cards with their price, discount, stock state and basket quantity, and
 * lets the user change that quantity from the card or from a counter dialog. The buy, plus and
 * minus buttons build a ParamsAddToCart request through changeCount and send it with addToCart.
 * Plus and minus taps are batched per product by a Handler and sent 1200 ms after the last tap.
 * The dialog first sends the typed or chosen amount to the count validator. Depending on the
 * answer, it either sends the first returned option to the cart or shows those options in a nested
 * selector list backed by selectOptions. Each cart response writes the server's quantity back into
 * the product, rebinds every row and updates the activity badge.
 */
package com.ixvoria.api.homePage.home.adapters;

import static com.ixvoria.api.others.BASE_PARAMS.APP_SETTING;
import static com.ixvoria.api.others.BASE_PARAMS.APP_TIME;
import static com.ixvoria.api.others.BASE_PARAMS.APP_TYPE_STRING;
import static com.ixvoria.api.others.BASE_PARAMS.APP_ZOOMABLE_IMAGE;
import static com.ixvoria.api.others.Utils.KEY_USER;
import static com.ixvoria.api.others.Utils.KEY_USER_ID;
import static com.ixvoria.api.others.Utils.createToast;
import static com.ixvoria.api.others.Utils.createVibrate;
import static com.ixvoria.api.others.Utils.createVibrateFeedback;
import static com.ixvoria.api.others.Utils.getStringPreference;
import static com.ixvoria.api.others.Utils.requestFocus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.countValidator.Selection;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ResponseAddToCart;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderProducts;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSelectorCounter;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.productDetials.ActivityProductDetails;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also supplies data for the selector list in the counter dialog: AdapterCounterSelectorHome is
 * constructed with this adapter, and the public getSelectionSize, selectSelection and the
 * ViewHolderSelectorCounter overload of onBindViewHolder work on selectOptions and selectedPos for
 * that list.
 */
public class AdapterProductList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The dialog views and selector adapter below are reassigned each time showCounterDialog runs.
     * validateCountSuccess reads them when a response arrives, so they always refer to the most
     * recently opened dialog.
     */
    AdapterCounterSelectorHome adapterCounterSelector;
    LinearLayout linearLayoutProgressSelector;
    LinearLayout linearLayoutRec;
    LinearLayout linearLayoutEdittext;
    RecyclerView recyclerViewDialog;
    TextView textViewDec;
    private Activity activity;
    private List<ProductList> products;
    private Context context;
    /**
     * Handler for the looper of the thread that builds the adapter. The batched counter requests
     * are posted with the product object as token, so removeCallbacksAndMessages(product) cancels
     * only that product's pending send.
     */
    private Handler handler = new Handler();
    /**
     * The last counter dialog created. Every addToCart response and every validation failure
     * dismisses it if it is non-null, including responses started from the grid buttons.
     */
    AlertDialog dialogCounter;
    /**
     * Allowed quantities returned by the count validator. The list is cleared and refilled on each
     * successful validation, and its indices match the positions used by updateSelected and
     * getSelectionAtPos.
     */
    private List<Selection> selectOptions = new ArrayList<>();
    /**
     * Holds the value string of the tapped option, as passed to selectSelection, not a list index.
     * It is empty when nothing has been chosen, is reset whenever the dialog opens, and is parsed
     * as a float when confirmed.
     */
    private String selectedPos = "";
    private CustomProgressDialog customProgressDialog = new CustomProgressDialog();

    /**
     * The activity is used for toasts, the soft-input mode and the badge. addToCart casts it to
     * ActivityMainPage, so it must be one for successful responses. The product list is kept by
     * reference, so basket quantities written into its elements are visible to the caller.
     */
    public AdapterProductList(Activity activity, Context context, List<ProductList> products) {
        this.activity = activity;
        this.products = products;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same grid row layout, which is why onBindViewHolder can
        // cast each holder to ViewHolderProducts.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_grid_home, parent, false);
        return new ViewHolderProducts(v);
    }

    /**
     * Opens a cancelable dialog with the full-size image, loaded without the 300-pixel resize used
     * in the grid. The transparent window background leaves only the dialog layout visible.
     */
    private void showImageDialog(String imageUrl) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button button = view.findViewById(R.id.btn_yes);
        button.setOnClickListener(view1 -> alertDialog.dismiss());
        ZoomageView imageView = view.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext())
                .load(imageUrl)
                .placeholder(R.drawable.placeholder).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Log.d("AdapterProductList", "onSuccess: " + imageView);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();

            }
        });
        // Zooming defaults to on when the preference has never been stored.
        boolean zoomable = Utils.getBooleanPreference(getContext(), APP_SETTING, APP_ZOOMABLE_IMAGE,true);
        imageView.setZoomable(zoomable);
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Because row views are recycled, each bind first resets the enabled, visibility, tint and
     * animation state left by the previous item, then applies this product. The listeners capture
     * this product object and position, and the delayed requests and addToCart use them later.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolderProducts viewHolderProducts = (ViewHolderProducts) holder;
        ProductList products = this.products.get(position);
        // These resets undo the disabled buttons and visible progress left by an earlier tap or a
        // request still in flight on the reused row.
        viewHolderProducts.textViewMinize.setEnabled(true);
        viewHolderProducts.textViewAdd.setEnabled(true);
        viewHolderProducts.textViewBuy.setEnabled(true);

        viewHolderProducts.relativeLayoutProgress.setVisibility(View.GONE);
        viewHolderProducts.relativeLayoutCounter.setVisibility(View.VISIBLE);

        viewHolderProducts.textViewName.setText(products.getProductName());
        viewHolderProducts.textViewBrandName.setText(products.getBrandName());
        // The brand text is filled in but always hidden in this layout.
        viewHolderProducts.textViewBrandName.setVisibility(View.GONE);
        viewHolderProducts.textViewPrice.setText(Utils.intToStringNoDecimal(products.getPrice()) + " ریال");
        viewHolderProducts.textViewUserPrice.setText(Utils.intToStringNoDecimal(products.getUserPrice()) + " ریال");
        viewHolderProducts.textViewCount.setText(Utils.RemoveDecimalZero(products.getBasketSelection()));
        // With nothing in the basket the label shows only the unit name. Otherwise the quantity
        // and unit are joined with no space between them.
        if (products.getBasketSelection() == 0)
            viewHolderProducts.textViewCountBasketSelection.setText(products.getUnitName());
        else
            viewHolderProducts.textViewCountBasketSelection.setText(Utils.RemoveDecimalZero(products.getBasketSelection()) + products.getUnitName());
        viewHolderProducts.textViewPrize.setText(products.getHasDiscountOffer());
        viewHolderProducts.textViewDiscountFromZero.setText("% " + products.getBaseDiscount());
        // The discount badge is hidden only when the string is exactly "0". A value such as "0.0"
        // would still show it.
        if (!products.getBaseDiscount().equals("0")) {
            viewHolderProducts.textViewDiscountFromZero.setVisibility(View.VISIBLE);
        } else {
            viewHolderProducts.textViewDiscountFromZero.setVisibility(View.GONE);
        }

        // A long press vibrates and opens the zoomable image dialog. Returning false reports the
        // long press as not consumed.
        viewHolderProducts.imageView.setOnLongClickListener(v -> {
            Utils.createVibrateFeedback(getContext());
            showImageDialog(products.getImageUrl());
            return false;
        });
        // INVISIBLE keeps the offer label's space in the layout, so card heights stay equal with
        // or without an offer.
        if (TextUtils.isEmpty(products.getHasDiscountOffer()))
            viewHolderProducts.textViewPrize.setVisibility(View.INVISIBLE);
        else
            viewHolderProducts.textViewPrize.setVisibility(View.VISIBLE);

        // Out-of-stock cards get a grayscale image (saturation 0), a dark SRC tint that replaces
        // the buy background colour, and the stock description in place of the plus icon. The buy
        // view is hidden here, but the next block makes it visible again when the basket quantity
        // is 0. For example, with stock 0 and selection 0 the description is shown, while with
        // stock 0 and selection 2 the counter is shown instead.
        if (products.getStock() <= 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            viewHolderProducts.textViewBuy.setVisibility(View.INVISIBLE);
            viewHolderProducts.textViewBuy.setText(products.getStockDescription());
            viewHolderProducts.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Dana_Medium.ttf"));
            viewHolderProducts.textViewBuy.setTextSize(14);
            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // rows that share the same background resource.
            viewHolderProducts.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC));
            viewHolderProducts.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            // Clears any grayscale filter a recycled out-of-stock row left on the image.
            viewHolderProducts.imageView.setColorFilter(null);
            viewHolderProducts.textViewBuy.setText("+");
            viewHolderProducts.relativeLayoutBuy.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff7f00"), PorterDuff.Mode.OVERLAY));
            // The "+" is drawn as an icon glyph from the bundled icon font, so the typeface has to
            // be reset on every bind.
            viewHolderProducts.textViewBuy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 6 Free-Solid-900.otf"));
            viewHolderProducts.textViewBuy.setTextSize(18);
        }
        // A zero basket quantity shows the buy button; any other quantity shows the counter. The
        // plus button is disabled only on exact equality with stock: with stock 5 and selection 5
        // it is disabled, with selection 4 it is enabled.
        if (products.getBasketSelection() == 0) {
            viewHolderProducts.relativeLayoutCounter.setVisibility(View.GONE);
            viewHolderProducts.textViewBuy.setVisibility(View.VISIBLE);
        } else {
            if (products.getBasketSelection() == products.getStock())
                viewHolderProducts.textViewAdd.setEnabled(false);
            else
                viewHolderProducts.textViewAdd.setEnabled(true);
            viewHolderProducts.relativeLayoutCounter.setVisibility(View.VISIBLE);
            viewHolderProducts.textViewBuy.setVisibility(View.GONE);
            viewHolderProducts.textViewBuy.setEnabled(false);
        }
        // Only absolute http or https URLs are loaded; other values skip loading. A resize of 300
        // by 0 sets the width to 300 pixels and lets Picasso keep the aspect ratio.
        if (!TextUtils.isEmpty(products.getImageUrl())) {
            if (products.getImageUrl().startsWith("http://") || products.getImageUrl().startsWith("https://")) {
                PicassoClient.getInstance(getContext())
                        .load(products.getImageUrl())
                        .resize(300, 0)
                        .placeholder(R.drawable.placeholder).into(viewHolderProducts.imageView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }

        // Tapping an out-of-stock card shows the product's stock toast instead of opening the
        // details screen. The product reference is passed as a string extra named "productId".
        holder.itemView.setOnClickListener(view -> {
            if (products.getStock() <= 0) {
                createToast(activity, products.getStockToast());
            } else {
                getContext().startActivity(new Intent(getContext(), ActivityProductDetails.class)
                        .putExtra("productId", "" + products.getProductRef()));
            }
        });
        // The plus button pulses only for products flagged for the offer animation while it is
        // enabled. It is cleared in every other case, so recycled rows stop pulsing.
        Animation shrinkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_grow);
        if (products.getOfferBoundaryAnimate()) {
            if (viewHolderProducts.textViewAdd.isEnabled())
                viewHolderProducts.textViewAdd.startAnimation(shrinkAnim);
            else
                viewHolderProducts.textViewAdd.clearAnimation();
        } else {
            viewHolderProducts.textViewAdd.clearAnimation();
        }
        // Tapping the count opens the dialog for typing an exact quantity.
        viewHolderProducts.textViewCount.setOnClickListener(v -> {
            showCounterDialog(products, position);

        });
        // The buy button sends one increase step right away, without batching. It swaps itself for
        // the progress view to block repeated taps until the response rebinds the row.
        viewHolderProducts.textViewBuy.setOnClickListener(v -> {
            if (products.getStock() <= 0) {
                createToast(activity, products.getStockToast());
            } else {
                viewHolderProducts.relativeLayoutProgress.setVisibility(View.VISIBLE);
                viewHolderProducts.textViewBuy.setVisibility(View.GONE);
                viewHolderProducts.textViewBuy.setEnabled(false);
                createVibrate(getContext());
                changeCount(products, false, 1, position, Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")), viewHolderProducts.relativeLayoutCounter, viewHolderProducts.relativeLayoutProgress);

            }
        });

        // Each plus tap adds one increase step to the pending quantity, starting from the basket
        // quantity when nothing is pending (a pending value of 0). For example, with basket 2 and
        // step 1, three quick taps show 3, 4 and 5. At the stock limit the tap only disables the
        // button, but it still reschedules the send.
        viewHolderProducts.textViewAdd.setOnClickListener(view -> {
            createVibrate(getContext());
            if (products.getTempBasketSelection() == products.getStock()) {
                viewHolderProducts.textViewAdd.setEnabled(false);
            } else {
                viewHolderProducts.textViewAdd.setEnabled(true);
                if (products.getTempBasketSelection() == 0) {
                    products.setTempBasketSelection(products.getBasketSelection() + products.getIncreaseStep());
                } else {

                    products.setTempBasketSelection(products.getTempBasketSelection() + products.getIncreaseStep());
                }
                viewHolderProducts.textViewCount.setText("" + Utils.RemoveDecimalZero(products.getTempBasketSelection()));
            }
            // Send the accumulated taps as one request after a short pause
            handler.removeCallbacksAndMessages(products);
            handler.postAtTime(() -> {
                // The delta is counted in increase steps, not quantity, and is sent with isSet
                // false. Continuing the example, (5 - 2) / 1 = 3. Resetting the pending value to 0
                // marks that no batch is open.
                changeCount(products, false, (products.getTempBasketSelection() - products.getBasketSelection()) / products.getIncreaseStep(), position, Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")), viewHolderProducts.relativeLayoutCounter, viewHolderProducts.relativeLayoutProgress);
                products.setTempBasketSelection(0);
            }, products, SystemClock.uptimeMillis() + 1200);
        });
        // Minus taps lower the pending quantity by one step, starting from the basket quantity
        // when nothing is pending. The result is sent as an absolute quantity with isSet true. For
        // example, with basket 4, step 1 and minimum 1, two taps show 3 and then 2, and 2 is sent.
        viewHolderProducts.textViewMinize.setOnClickListener(view -> {
            createVibrate(getContext());
            // When the stored basket quantity already equals the minimum, the tap only disables
            // the button and returns, so no send is scheduled.
            if (products.getBasketSelection().floatValue() == products.getMinimum().intValue()) {
                viewHolderProducts.textViewMinize.setEnabled(false);
                return;
            } else {
                viewHolderProducts.textViewMinize.setEnabled(true);
                if (products.getTempBasketSelection() > 0)
                    products.setTempBasketSelection(products.getTempBasketSelection() - products.getIncreaseStep());
                else
                    products.setTempBasketSelection(products.getBasketSelection() - products.getIncreaseStep());
                viewHolderProducts.textViewCount.setText("" + Utils.RemoveDecimalZero(products.getTempBasketSelection()));
                // Reaching the minimum with the pending value disables further minus taps until
                // the row is rebound.
                if (products.getTempBasketSelection() == products.getMinimum()) {
                    viewHolderProducts.textViewMinize.setEnabled(false);

                }
            }
            handler.removeCallbacksAndMessages(products);
            handler.postAtTime(() -> {
                changeCount(products, true, products.getTempBasketSelection(), position, Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")), viewHolderProducts.relativeLayoutCounter, viewHolderProducts.relativeLayoutProgress);
                products.setTempBasketSelection(0);
            }, products, SystemClock.uptimeMillis() + 1200);
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Used by the card buttons. It shows the row's progress view and hides the counter (INVISIBLE
     * keeps its space), then builds the cart request. Every response path in addToCart calls
     * notifyDataSetChanged, and rebinding hides the progress view again. Callers pass a count of
     * increase steps when isSet is false and a quantity when it is true.
     */
    private void changeCount(ProductList product, boolean isSet, float selection, int position, int userId, RelativeLayout relativeLayoutCounter, RelativeLayout relativeLayoutProgress) {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        relativeLayoutCounter.setVisibility(View.INVISIBLE);
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(product.getProductRef());
        // The app type id falls back to "1" when the preference is missing.
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), APP_SETTING, APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(userId);
        paramsAddToCart.setPrice(product.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion(""+ Build.VERSION.SDK_INT);
        // The device is identified by the platform ANDROID_ID.
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        addToCart(paramsAddToCart, position);
    }

    /**
     * Builds a fresh counter dialog each time. It opens on the typed-quantity panel, with the
     * option list and progress hidden. The add button sends the typed amount to the validator; the
     * confirm button sends the option chosen from the list.
     */
    private void showCounterDialog(ProductList product, int position) {
        selectedPos = "";
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_counter_new, null);
        dialogCounter = new AlertDialog.Builder(getContext()).create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView imageView = view.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext())
                .load(product.getImageUrl())
                .placeholder(R.drawable.placeholder)
                .into(imageView);
        // This text view later receives the validator's message when the typed amount is rejected.
        textViewDec = view.findViewById(R.id.txt_count_counter);
        TextView textView = view.findViewById(R.id.txt_name);
        textView.setText(product.getProductName());
        TextView textViewUnit = view.findViewById(R.id.txt_title_counter);
        textViewUnit.setText(product.getUnitName());
        EditText editText = view.findViewById(R.id.edittext_count);
        editText.setHint("تعداد");
        linearLayoutRec = view.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext = view.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector = view.findViewById(R.id.layout_progress_dialog);
        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);
        Button button = view.findViewById(R.id.btn_add_count);
        // An empty field shows an error and sends nothing. Otherwise the text is parsed as a float
        // and validated, and the progress panel stays up until a response arrives.
        button.setOnClickListener(v -> {
            if (!editText.getText().toString().equals("")) {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(product.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(editText.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")));
                paramsValidator.setAppId(getStringPreference(getContext(), APP_SETTING, APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(""+ Build.VERSION.SDK_INT);
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                validateCount(paramsValidator, position, product);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);

                Utils.hideDialogKeyboard(activity, editText);
            } else {
                editText.setError(context.getString(R.string.enter_selected_tedad));
            }
        });
        TextView textViewMsgToast = view.findViewById(R.id.txt_msg_toast);
        Button btnConfirm = view.findViewById(R.id.btn_confirm_counter);
        btnConfirm.setOnClickListener(v -> {
            // With no option chosen, a non-empty selector list keeps the dialog open with a
            // message and a vibration. If the selector adapter reports no items, the dialog just
            // closes.
            if (selectedPos.equals("")) {
                if (adapterCounterSelector.getItemCount() > 0) {
                    textViewMsgToast.setText(context.getString(R.string.no_selected_tedad));
                    textViewMsgToast.setVisibility(View.VISIBLE);
                    createVibrate(getContext());
                } else {
                    dialogCounter.dismiss();
                }
            } else {
                // A chosen option goes through the same validator as a typed amount before it
                // reaches the cart.
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(product.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")));
                paramsValidator.setAppId(getStringPreference(getContext(), APP_SETTING, APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(""+ Build.VERSION.SDK_INT);
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                validateCount(paramsValidator, position, product);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                createVibrateFeedback(getContext());
            }
        });

        // Each dialog gets a new selector adapter, backed by this adapter's selectOptions. Its
        // layout manager is set only later, in validateCountSuccess, where the column count is
        // chosen.
        recyclerViewDialog = view.findViewById(R.id.rec_counter_checker);
        adapterCounterSelector = new AdapterCounterSelectorHome(this);
        recyclerViewDialog.setAdapter(adapterCounterSelector);
        requestFocus(getContext(), editText);
        dialogCounter.setView(view);
        dialogCounter.show();

        // Hides the soft keyboard on the activity window when the dialog closes, so the keyboard
        // opened for the edit text does not stay up.
        dialogCounter.setOnDismissListener(dialog -> {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        });

    }
    /**
     * Posts the cart change. The second argument is the milliseconds elapsed since the stored
     * APP_TIME, encrypted as a decimal string: a stored 1000 and a current 5000 give "4000". Any
     * non-200 code inside a 200 reply shows the server message, with the out-of-stock icon for
     * 400. Any optional popup is shown for every HTTP 200.
     */
    private void addToCart(ParamsAddToCart paramsAddToCart, int position) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.ADD_TO_CART.class)
                .post(paramsAddToCart, CryptoManager.getShared().encrypt(""+(System.currentTimeMillis()-Long.parseLong(Utils.getStringPreference(context,APP_SETTING,APP_TIME,"")))))
                .enqueue(new retrofit2.Callback<ResponseAddToCart>() {
                    @Override
                    public void onResponse(Call<ResponseAddToCart> call, Response<ResponseAddToCart> response) {

                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // Writes the server's quantity into the element at the position
                                // captured at bind time, then rebinds all rows so the card shows
                                // it.
                                products.get(position).setBasketSelection(response.body().getResponse().getSelection());
                                notifyDataSetChanged();
                                ((ActivityMainPage) activity).setBadge(response.body().getResponse().getCountInBasket());
                                Utils.createVibrateFeedback(context);
                            } else {
                                if(response.body().getCode() == 400){
                                    customProgressDialog.showBottomMsgDialog(activity, context, response.body().getMessage(), R.drawable.ic_basket_out_of_stock, false);
                                }else {
                                    customProgressDialog.showBottomMsgDialog(activity, context, response.body().getMessage(), R.drawable.ic_data_error, false);
                                }

                                notifyDataSetChanged();

                            }
                             if (response.body().getPopUp() != null) {
                                new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                                }
                        }else {
                            customProgressDialog.showBottomMsgDialog(activity, context, context.getString(R.string.server_data_error_msg), R.drawable.ic_data_error, false);
                            notifyDataSetChanged();
                        }
                        // Runs on every HTTP response path, so a counter dialog closes once its
                        // cart request finishes.
                        if (dialogCounter != null)
                            dialogCounter.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseAddToCart> call, Throwable t) {
                        t.printStackTrace();
                        customProgressDialog.showBottomMsgDialog(activity, context, context.getString(R.string.server_error_msg), R.drawable.ic_data_error, false);
                        notifyDataSetChanged();
                        if (dialogCounter != null)
                            dialogCounter.dismiss();
                    }
                });
    }

    /**
     * Returns the context given to the constructor, not the context of the RecyclerView.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Sends the candidate quantity to the count validator, with the same elapsed-time header as
     * addToCart. selectOptions is refilled before validateCountSuccess runs, so the selector list
     * sees the new options. Every other outcome goes to validateCountFailed, with the server-error
     * icon used only when the call itself fails.
     */
    public void validateCount(ParamsValidator paramsValidator, int position, ProductList product) {
        WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.COUNT_VALIDATOR.class)
                .post(paramsValidator, CryptoManager.getShared().encrypt(""+(System.currentTimeMillis()-Long.parseLong(Utils.getStringPreference(getContext(),APP_SETTING,APP_TIME,"")))))
                .enqueue(new retrofit2.Callback<ResponseCountValidate>() {
                    @Override
                    public void onResponse(Call<ResponseCountValidate> call, Response<ResponseCountValidate> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                selectOptions.clear();
                                selectOptions.addAll(response.body().getResponse().getSelectOptions());
                                validateCountSuccess(response.body(), position, product);
                            } else {
                                validateCountFailed(response.body().getMessage(), R.drawable.ic_data_error);
                            }
                            if (response.body().getPopUp() != null) {
                                new CustomProgressDialog().showDialogWebService(context, response.body().getPopUp().getText(), response.body().getPopUp().getImageLink(), response.body().getPopUp().getLink(), response.body().getPopUp().getButtonText());
                            }
                        }else {
                            validateCountFailed(getContext().getString(R.string.server_data_error_msg), R.drawable.ic_data_error);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseCountValidate> call, Throwable t) {
                        t.printStackTrace();
                        validateCountFailed(getContext().getString(R.string.server_error_msg), R.drawable.ic_server_error);
                    }
                });
    }

    /**
     * The overload used by the dialog path, which has no row views to switch. It builds the same
     * request as the other overload and relies on the response's rebind to refresh the card.
     */
    private void changeCount(ProductList product, boolean isSet, float selection, int position, int userId) {
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(product.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), APP_SETTING, APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(selection);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(userId);
        paramsAddToCart.setPrice(product.getPrice());
        paramsAddToCart.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsAddToCart.setAndroidVersion(""+ Build.VERSION.SDK_INT);
        paramsAddToCart.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        addToCart(paramsAddToCart, position);
    }

    /**
     * Exposes the number of current options; nothing inside this class calls it.
     */
    public int getSelectionSize() {
        return selectOptions.size();
    }

    /**
     * An accepted amount sends the first returned option as an absolute quantity. The following
     * addToCart response dismisses the dialog. A rejected amount keeps the dialog open and
     * switches it to the option list with the server's message. Two columns are used when the
     * selector adapter has more than one item, and one column otherwise.
     */
    private void validateCountSuccess(ResponseCountValidate responseCountValidate, int position, ProductList product) {
        if (responseCountValidate.getResponse().getIsCorrect()) {
            changeCount(product, true, Float.parseFloat(responseCountValidate.getResponse().getSelectOptions().get(0).getSelectOptions()), position, Integer.parseInt(Utils.getStringPreference(getContext(), KEY_USER, KEY_USER_ID, "")));
        } else {
            // The edit-text panel is about to be hidden, so the keyboard is forced off here.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            textViewDec.setText(responseCountValidate.getResponse().getMessage());
            linearLayoutRec.setVisibility(View.VISIBLE);
            linearLayoutEdittext.setVisibility(View.GONE);
            linearLayoutProgressSelector.setVisibility(View.GONE);
            if (adapterCounterSelector.getItemCount() > 1) {
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 1));
            }
            adapterCounterSelector.notifyDataSetChanged();

        }
    }

    /**
     * Closes any counter dialog before showing the error sheet, so the two are never on screen
     * together.
     */
    private void validateCountFailed(String message, int imageId) {
        if (dialogCounter != null) dialogCounter.dismiss();
        customProgressDialog.showBottomMsgDialog(activity, getContext(), message, imageId, false);
    }

    private Selection getSelectionAtPos(int position) {
        return this.selectOptions.get(position);
    }

    /**
     * An overload, not the RecyclerView override, that draws one option of the dialog's selector
     * list. A chosen option is drawn orange with white text and the others grey. A tap toggles
     * that option and stores its value in selectedPos, whether the tap selected or deselected it.
     */
    public void onBindViewHolder(ViewHolderSelectorCounter holder, int position) {
        Selection selection = getSelectionAtPos(position);
        holder.textView.setText(selection.getSelectView());
        if (selection.getSelect()) {
            holder.textView.setBackgroundResource(R.drawable.selector_btn_orange_round);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_btn_round_grey_stroke);
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.grey_700));
        }
        holder.textView.setOnClickListener(view -> {
            createVibrateFeedback(getContext());
            updateSelected(position, !selection.getSelect());
            selectSelection(selection.getSelectOptions());
        });

    }

    /**
     * Keeps at most one option chosen: all options are cleared first, then the tapped one gets the
     * new state. The whole selector list is refreshed afterwards.
     */
    private void updateSelected(int position, boolean isSelect) {
        for (int i = 0; i < selectOptions.size(); i++) {
            this.selectOptions.get(i).setSelect(false);
        }
        this.selectOptions.get(position).setSelect(isSelect);
        notifySelectionRec();
    }

    private void notifySelectionRec() {
        adapterCounterSelector.notifyDataSetChanged();
    }

    /**
     * Stores the chosen option's value string, which the confirm button parses as a float and
     * validates.
     */
    public void selectSelection(String selectedPos) {
        this.selectedPos = selectedPos;
    }

}
