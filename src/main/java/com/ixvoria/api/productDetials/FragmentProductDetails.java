/*
 * Shows one product's details inside a screen that also holds a navigation drawer, and lets the
 * user change how much of it is in the basket. onCreateView binds the views and asks the
 * PProductDetails presenter for the product, using the host activity's "productId" extra, the
 * stored user id and the app type. The presenter answers through the IVProductDetails callbacks
 * below, which fill the views and replace the shared productDetails field. Quantity changes reach
 * the presenter in two ways: the plus and minus buttons send a debounced add-to-cart request, and
 * the counter dialog first validates a typed or chosen count and then sends it. The fave toggle
 * and the video sheet go through the same presenter and callbacks.
 */
package com.ixvoria.api.productDetials;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.chat.ActivityChat;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.homePage.userProfile.ActivityUserProfile;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.productDetials.models.ProductDetails;
import com.github.zagum.expandicon.ExpandIconView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.potyvideo.library.AndExoPlayerView;

import java.util.HashMap;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Serves as the view side of the presenter: PProductDetails holds this fragment as its
 * IVProductDetails and calls its methods when requests finish or when the dialog's option adapter
 * changes the selection.
 */
public class FragmentProductDetails extends Fragment implements IVProductDetails {

    private View view;
    private PProductDetails pProductDetails;
    private TextView textViewProductName;
    private ExpandableLayout expandableLayout;
    private ExpandIconView expandIconView;
    private TextView textViewProductDec, textViewProductDec2;
    private TextView textViewProductPrice;
    private TextView textViewProductUserPrice;
    private TextView textViewProductSelection;
    private TextView textViewMinize, textViewAdd;
    /**
     * One handler is shared by the plus and minus buttons, so a tap on either cancels the other's
     * pending add-to-cart send.
     */
    private Handler handler = new Handler();
    private RelativeLayout relativeLayoutProgress;
    /**
     * Holds an empty ProductDetails until the first successful load replaces it, so taps before
     * that work on blank data.
     */
    private ProductDetails productDetails;
    private RecyclerView recyclerViewProductImage;
    private AdapterRecProductImage adapterRecProductImage;
    private RecyclerView recyclerViewDiscount;
    private AdapterRecProductDiscount adapterRecProductDiscount;
    private RelativeLayout layoutCounter;
    private CustomProgressDialog customProgressDialog;
    private TextView textViewDiscountPercent;
    private TextView textViewPrize;
    AlertDialog dialogCounter;
    RecyclerView recyclerViewDialog;
    private ImageView imageViewHead;
    /**
     * Holds the counter option picked in the dialog's list as a string, and an empty string means
     * nothing is picked yet. It is reset each time the dialog opens and set through
     * selectSelection.
     */
    private String selectedPos = "";
    AdapterCounterSelectorProduct adapterCounterSelector;
    private DrawerLayout drawer;
    private ImageView imageViewDrawer;
    private NavigationView navigationView;
    private View header;
    private ImageView userImage;
    private TextView textViewProductDiscountTitle;
    private ImageView imageViewFave;
    private TextView textViewProductDecTitle;
    private RelativeLayout relativeLayoutCounterProgress;
    private RelativeLayout relativeLayoutDec;
    TextView textViewDec;
    private View promptViewVideos;
    private BottomSheetDialog dialogVideos;
    private AndExoPlayerView andExoPlayerView;
    private TextView textViewSupport;
    private TextView textViewVersion;
    private TextView textViewNumber;
    private TextView textViewName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root must be stored in the field before initView runs, because every lookup
        // there goes through it.
        view = inflater.inflate(R.layout.fragment_product_details_drawer, container, false);
        initView();
        return view;
    }

    /**
     * Repeats the same request initView makes, with the product id read from the host activity's
     * intent and the app type defaulting to "1". The result arrives later in
     * getProductDetailsSuccess or getProductDetailsFailed.
     */
    public void refreshProduct() {
        pProductDetails.getProductDetails(getActivity().getIntent().getStringExtra("productId"), Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
    }

    /**
     * The presenter is created first because both adapters are built around it. The product
     * request is started partway through, once the progress overlay exists, and the drawer views
     * are bound after it.
     */
    private void initView() {
        pProductDetails = new PProductDetails(this);
        productDetails = new ProductDetails();
        customProgressDialog = new CustomProgressDialog();
        textViewProductName = view.findViewById(R.id.txt_prd_name);
        relativeLayoutDec = view.findViewById(R.id.layout_des);
        textViewProductDecTitle = view.findViewById(R.id.txt_dec_title);
        // Tapping the description title toggles the expandable description, and the expansion
        // listener below keeps the arrow icon in step.
        textViewProductDecTitle.setOnClickListener(v -> {
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            } else {
                expandableLayout.expand();
            }
        });
        imageViewFave = view.findViewById(R.id.image_fave);
        imageViewFave.setOnClickListener(v -> {
            ParamsFave paramsFave = new ParamsFave();
            // Asks for the opposite of the current fave flag. makeProductFaveSuccess then flips
            // the local flag, so the icon follows what was requested without reloading the
            // product.
            paramsFave.setFave(!productDetails.getFave());
            paramsFave.setProductId(productDetails.getProductRef());
            // Integer.parseInt needs a stored numeric user id, and the empty default would throw
            // NumberFormatException.
            paramsFave.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            paramsFave.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramsFave.setAndroidVersion(Build.VERSION.SDK_INT + "");
            paramsFave.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            paramsFave.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            pProductDetails.makeProductFave(paramsFave);
        });
        expandableLayout = view.findViewById(R.id.expand_view);
        expandIconView = view.findViewById(R.id.expand_icon);
        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Only state values 0 and 3 change the arrow, and any other value reported during
                // the animation leaves it as it is.
                if (state == 0) {
                    expandIconView.setState(ExpandIconView.LESS, true);
                } else if (state == 3) {
                    expandIconView.setState(ExpandIconView.MORE, true);
                }
            }
        });
        textViewProductDec = view.findViewById(R.id.txt_prd_dec_1);
        textViewProductDec2 = view.findViewById(R.id.txt_prd_dec_2);
        textViewProductPrice = view.findViewById(R.id.txt_prd_price);
        textViewProductUserPrice = view.findViewById(R.id.txt_prd_user_price);
        textViewProductDiscountTitle = view.findViewById(R.id.txt_dis_title);
        textViewPrize = view.findViewById(R.id.txt_prize);
        textViewDiscountPercent = view.findViewById(R.id.txt_discount_percent);
        textViewProductSelection = view.findViewById(R.id.txt_count);
        // Opens the counter dialog for whatever productDetails holds at tap time, which is the
        // loaded product once a load has succeeded.
        textViewProductSelection.setOnClickListener(v -> showCounterDialog(productDetails));
        relativeLayoutProgress = view.findViewById(R.id.rel_progress_master);
        relativeLayoutCounterProgress = view.findViewById(R.id.layout_progress);
        layoutCounter = view.findViewById(R.id.layout_parent_buy);
        textViewMinize = view.findViewById(R.id.txt_minize);
        // Minus lowers a local quantity, tempBasketSelection, that starts from the basket count on
        // the first tap. A later tap keeps lowering the running value while it is above zero.
        // After 1.2 s with no further tap, it sends the result as an absolute quantity. For
        // example, with a basket of 5 and a step of "1", two quick taps show 4 and then 3, and one
        // request with isSet true and count 3 follows.
        textViewMinize.setOnClickListener(v -> {
            Utils.createVibrate(getContext());
            // At the minimum, the button is disabled and the method returns before touching the
            // handler, so no request is scheduled.
            if (productDetails.getBasketSelection().floatValue() == productDetails.getMinimum()) {
                textViewMinize.setEnabled(false);
                return;
            } else {
                textViewMinize.setEnabled(true);
                if (productDetails.getTempBasketSelection() > 0) {
                    productDetails.setTempBasketSelection(productDetails.getTempBasketSelection() - Float.parseFloat(productDetails.getIncreaseStep()));
                } else {
                    productDetails.setTempBasketSelection(productDetails.getBasketSelection() - Float.parseFloat(productDetails.getIncreaseStep()));
                }
                textViewProductSelection.setText(Utils.RemoveDecimalZero(productDetails.getTempBasketSelection()) + "");
                if (productDetails.getTempBasketSelection() == productDetails.getMinimum()) {
                    textViewMinize.setEnabled(false);
                }
            }
            // Clearing every pending callback before posting keeps only the last tap's send. The
            // getContext check inside skips the send once the fragment is detached.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (getContext() == null) return;
                relativeLayoutProgress.setVisibility(View.VISIBLE);
                changeCount(productDetails, true, productDetails.getTempBasketSelection(), Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), relativeLayoutProgress);
                // Resetting the temporary value to zero marks that the next tap should start again
                // from the basket count.
                productDetails.setTempBasketSelection(0);
            }, 1200);
        });
        textViewAdd = view.findViewById(R.id.txt_plus);
        // Plus raises the same temporary value by the step, starting from the basket count when it
        // is zero. After 1.2 s without taps, it sends the number of steps added rather than the
        // new total. For example, with a basket of 2 and a step of "0.5", three taps show 2.5, 3
        // and 3.5, so (3.5 − 2) / 0.5 = 3 is sent with isSet false.
        textViewAdd.setOnClickListener(v -> {
            Utils.createVibrate(getContext());
            // When the temporary value already equals the stock, the button is disabled and the
            // value stays the same. The delayed send below is still scheduled.
            if (productDetails.getTempBasketSelection() == productDetails.getStock()) {
                textViewAdd.setEnabled(false);
            } else {
                textViewAdd.setEnabled(true);
                if (productDetails.getTempBasketSelection() == 0) {
                    productDetails.setTempBasketSelection(productDetails.getBasketSelection() + Float.parseFloat(productDetails.getIncreaseStep()));
                } else {
                    productDetails.setTempBasketSelection(productDetails.getTempBasketSelection() + Float.parseFloat(productDetails.getIncreaseStep()));
                }
                textViewProductSelection.setText(Utils.RemoveDecimalZero(productDetails.getTempBasketSelection()) + "");
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (getContext() == null) return;
                relativeLayoutProgress.setVisibility(View.VISIBLE);
                changeCount(productDetails, false, (productDetails.getTempBasketSelection() - productDetails.getBasketSelection()) / Float.parseFloat(productDetails.getIncreaseStep()), Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), relativeLayoutProgress);
                productDetails.setTempBasketSelection(0);
            }, 1200);
        });
        imageViewHead = view.findViewById(R.id.drawer_headphone);
        imageViewHead.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityChat.class)));
        recyclerViewProductImage = view.findViewById(R.id.rec_product_image);
        recyclerViewProductImage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Both adapters are given the presenter rather than a list, so refreshing them later only
        // takes notifyDataSetChanged.
        adapterRecProductImage = new AdapterRecProductImage(pProductDetails);
        recyclerViewProductImage.setAdapter(adapterRecProductImage);
        recyclerViewDiscount = view.findViewById(R.id.rec_discount);
        recyclerViewDiscount.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterRecProductDiscount = new AdapterRecProductDiscount(pProductDetails);
        recyclerViewDiscount.setAdapter(adapterRecProductDiscount);
        // The full-screen progress stays visible until getProductDetailsSuccess hides it.
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        pProductDetails.getProductDetails(getActivity().getIntent().getStringExtra("productId"), Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
        drawer = view.findViewById(R.id.drawer_layout);
        navigationView = view.findViewById(R.id.nav_view);
        header = navigationView.getHeaderView(0);
        userImage = header.findViewById(R.id.img_logo);
        // The profile picture is loaded only when a stored image URL exists. Otherwise the header
        // keeps the image from its layout.
        if (!Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, "").equals("")) {
            PicassoClient.getInstance(getContext()).
                    load(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, "")).fit().centerCrop()
                    .into(userImage);
        }
        textViewSupport = navigationView.findViewById(R.id.txt_support);
        textViewVersion = view.findViewById(R.id.txt_version);
        textViewVersion.setText("نسخه 3.1.3");
        textViewNumber = navigationView.findViewById(R.id.text_number);
        textViewNumber.setText("شماره موبایل : " + Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, ""));
        textViewName = navigationView.findViewById(R.id.txt_name);
        textViewName.setText(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_NAME, ""));
        navigationView.findViewById(R.id.btn_profile).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ActivityUserProfile.class));
        });
        navigationView.findViewById(R.id.btn_chat).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ActivityChat.class));
        });
        imageViewDrawer = view.findViewById(R.id.drawer_icon);
        // The drawer icon opens the navigation drawer from the start edge, which follows the
        // layout direction.
        imageViewDrawer.setOnClickListener(v -> {
            drawer.openDrawer(Gravity.START);
        });
    }

    @Override
    public void getProductDetailsSuccess(ProductDetails productDetails) {
        // Replaces the shared model, so later button taps, the counter dialog and the fave toggle
        // all use the server's copy.
        this.productDetails = productDetails;
        textViewProductName.setText(productDetails.getProductName());
        textViewProductDec.setText(productDetails.getDescription());
        textViewProductDec2.setText(productDetails.getDescription2());
        if (productDetails.getFave()) {
            imageViewFave.setImageResource(R.drawable.ic_fave_true);
        } else {
            imageViewFave.setImageResource(R.drawable.ic_fave_false);
        }
        // The description block is hidden only when both description texts are empty.
        if (TextUtils.isEmpty(productDetails.getDescription()) && TextUtils.isEmpty(productDetails.getDescription2())) {
            relativeLayoutDec.setVisibility(View.GONE);
        } else {
            relativeLayoutDec.setVisibility(View.VISIBLE);
        }
        textViewProductPrice.setText(Utils.intToStringNoDecimal(productDetails.getPrice()) + " ریال");
        textViewProductUserPrice.setText(Utils.intToStringNoDecimal(productDetails.getUserPrice()) + " ریال");
        relativeLayoutProgress.setVisibility(View.GONE);
        relativeLayoutCounterProgress.setVisibility(View.GONE);
        // A basket count of zero shows a plain "0" with minus disabled. Any other count shows the
        // amount with its unit name, and plus is disabled when the count equals the stock.
        if (productDetails.getBasketSelection().equals(0)) {
            textViewProductSelection.setText("0");
            textViewMinize.setEnabled(false);
            textViewAdd.setEnabled(true);
        } else {
            if (productDetails.getBasketSelection().equals(productDetails.getStock())) {
                textViewAdd.setEnabled(false);
            } else {
                textViewAdd.setEnabled(true);
            }
            textViewMinize.setEnabled(true);
            textViewProductSelection.setText(productDetails.getBasketSelection() + " " + productDetails.getUnitName());
        }
        textViewPrize.setText(productDetails.getHasDiscountOffer());
        // The offer label gets the server's text and is hidden when that text is empty.
        if (productDetails.getHasDiscountOffer().equals("")) {
            textViewPrize.setVisibility(View.GONE);
        } else {
            textViewPrize.setVisibility(View.VISIBLE);
        }
        textViewDiscountPercent.setText("% " + productDetails.getBaseDiscount());
        // The percent badge shows only for a nonzero base discount.
        if (!productDetails.getBaseDiscount().equals(0)) {
            textViewDiscountPercent.setVisibility(View.VISIBLE);
        } else {
            textViewDiscountPercent.setVisibility(View.GONE);
        }
        adapterRecProductImage.notifyDataSetChanged();
        adapterRecProductDiscount.notifyDataSetChanged();
        // Whether the discount title shows depends on how many items the discount adapter reports
        // after it is refreshed.
        if (adapterRecProductDiscount.getItemCount() == 0) {
            textViewProductDiscountTitle.setVisibility(View.GONE);
        } else {
            textViewProductDiscountTitle.setVisibility(View.VISIBLE);
        }
        // This last step overrides the earlier plus-button state. Plus is disabled when the basket
        // count equals either the stock or the maximum.
        textViewAdd.setEnabled(!(productDetails.getBasketSelection().equals(productDetails.getStock()) || productDetails.getBasketSelection().equals(productDetails.getMaximum())));
    }

    @Override
    public void getProductDetailsFailed(String message, int customType) {
        if (getContext() == null) return;
        // Passes true as the last argument here, while the other failure callbacks pass false.
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, customType, true);
    }

    @Override
    public void addToCartSuccess(AddToCart response) {
        relativeLayoutProgress.setVisibility(View.GONE);
        // The server's returned count becomes the new basket count, so the views show what the
        // server accepted, not what was tapped.
        productDetails.setBasketSelection(response.getSelection());
        if (productDetails.getBasketSelection().equals(0)) {
            textViewProductSelection.setText("0");
            textViewMinize.setEnabled(false);
            textViewAdd.setEnabled(true);
        } else {
            textViewAdd.setEnabled(!(productDetails.getBasketSelection().equals(productDetails.getStock())));
            textViewMinize.setEnabled(true);
            textViewProductSelection.setText(productDetails.getBasketSelection() + " " + productDetails.getUnitName());
        }
        // A successful change made from the counter dialog closes it. dialogCounter keeps its last
        // dialog, and dismissing one that is no longer showing does nothing.
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
    }

    @Override
    public void addToCartFailed(String message, int customType) {
        if (getContext() == null) return;
        // Hides the progress overlay but leaves the quantity label as the buttons last set it,
        // until the next success or reload.
        relativeLayoutProgress.setVisibility(View.GONE);
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, customType, false);
    }

    @Override
    public void makeProductFaveSuccess() {
        // Flips the local flag rather than reading it from the response, which mirrors the negated
        // value the click handler sent.
        productDetails.setFave(!productDetails.getFave());
        if (productDetails.getFave()) {
            imageViewFave.setImageResource(R.drawable.ic_fave_true);
        } else {
            imageViewFave.setImageResource(R.drawable.ic_fave_false);
        }
    }

    @Override
    public void makeProductFaveFailed(String message, int customType) {
        if (getContext() == null) return;
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, customType, false);
    }

    /**
     * Builds the add-to-cart request from the model's product ref and price and hands it to the
     * presenter. The given progress layout is shown first and is hidden in addToCartSuccess or
     * addToCartFailed. Callers pass isSet true with an absolute quantity (minus and dialog
     * validation) and false with a number of steps (plus).
     */
    private void changeCount(ProductDetails model, boolean isSet, float count, int id, RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.VISIBLE);
        ParamsAddToCart paramsAddToCart = new ParamsAddToCart();
        paramsAddToCart.setProductId(model.getProductRef());
        paramsAddToCart.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsAddToCart.setSelection(count);
        paramsAddToCart.setSet(isSet);
        paramsAddToCart.setCustomerId(id);
        paramsAddToCart.setPrice(model.getPrice());
        pProductDetails.addToCart(paramsAddToCart);
    }

    /**
     * These dialog sections belong to the most recently opened counter dialog and are switched by
     * validateCountSuccess.
     */
    LinearLayout linearLayoutRec, linearLayoutEdittext, linearLayoutProgressSelector;

    @Override
    public void showCounterDialog(ProductDetails model) {
        // Each opening starts in typed-entry mode. The option grid and its progress are hidden,
        // and any earlier pick is cleared.
        selectedPos = "";
        View promptView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_counter_new, null);
        dialogCounter = new AlertDialog.Builder(getContext()).create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView imageView = promptView.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).
                load(model.getImageUrl().get(0)).placeholder(R.drawable.placeholder).into(imageView);
        textViewDec = promptView.findViewById(R.id.txt_count_counter);
        TextView textView = promptView.findViewById(R.id.txt_name);
        textView.setText(model.getProductName());
        TextView textViewUnit = promptView.findViewById(R.id.txt_title_counter);
        textViewUnit.setText(model.getUnitName());
        final EditText editTextCounter = promptView.findViewById(R.id.edittext_count);
        editTextCounter.setHint("تعداد");
        linearLayoutRec = promptView.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext = promptView.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector = promptView.findViewById(R.id.layout_progress_dialog);
        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);
        Button buttonAdd = promptView.findViewById(R.id.btn_add_count);
        // Sends a non-empty typed amount to the presenter for validation, parsing it with
        // Float.parseFloat. The dialog then shows its progress and the keyboard is hidden. An
        // empty field only gets an error message.
        buttonAdd.setOnClickListener(v -> {
            if (!editTextCounter.getText().toString().equals("")) {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(model.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(editTextCounter.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                pProductDetails.validateCount(paramsValidator, model);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                Utils.hideDialogKeyboard(getActivity(), editTextCounter);
            } else {
                editTextCounter.setError(getString(R.string.enter_selected_tedad));
            }
        });
        TextView textViewMsg = promptView.findViewById(R.id.txt_msg_toast);
        Button buttonConfirm = promptView.findViewById(R.id.btn_confirm_counter);
        // With nothing picked, confirm warns and vibrates when options exist, and simply closes
        // when the option list is empty. A picked option is validated the same way as a typed
        // amount.
        buttonConfirm.setOnClickListener(v -> {
            if (selectedPos.equals("")) {
                if (adapterCounterSelector.getItemCount() > 0) {
                    textViewMsg.setText(getString(R.string.no_selected_tedad));
                    textViewMsg.setVisibility(View.VISIBLE);
                    Utils.createVibrate(getContext());
                } else {
                    dialogCounter.dismiss();
                }
            } else {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(model.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                pProductDetails.validateCount(paramsValidator, model);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                Utils.createVibrateFeedback(getContext());
            }
        });
        recyclerViewDialog = promptView.findViewById(R.id.rec_counter_checker);
        // A new option adapter is made for each dialog, so notifySelectionRec and
        // validateCountSuccess always refresh the one currently showing.
        adapterCounterSelector = new AdapterCounterSelectorProduct(pProductDetails);
        recyclerViewDialog.setAdapter(adapterCounterSelector);
        Utils.requestFocus(getContext(), editTextCounter);
        dialogCounter.setView(promptView);
        dialogCounter.show();
        // The listener is attached after show() and keeps the soft keyboard hidden for the
        // activity once the dialog closes.
        dialogCounter.setOnDismissListener(dialog -> {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
    }

    @Override
    public void notifySelectionRec() {
        adapterCounterSelector.notifyDataSetChanged();
    }

    @Override
    public void selectSelection(String newSelection) {
        this.selectedPos = newSelection;
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate response, ProductDetails model) {
        // When the count is accepted, the first option value returned by the server is sent as the
        // new absolute basket quantity. The dialog closes in addToCartSuccess.
        if (response.getResponse().getIsCorrect()) {
            changeCount(model, true, Float.parseFloat(response.getResponse().getSelectOptions().get(0).getSelectOptions()), Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), relativeLayoutProgress);
        } else {
            // When the count is rejected, the dialog switches to the server's message and a grid
            // of allowed options. The grid has two columns when there is more than one option and
            // one column otherwise.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            textViewDec.setText(response.getResponse().getMessage());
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

    @Override
    public void validateCountFailed(String message, int customType) {
        if (getContext() == null) return;
        // A validation failure closes any counter dialog before the bottom message is shown.
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, customType, false);
    }

    @Override
    public void showVideoDialog(String videoUrl, String title) {
        dialogVideos = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        promptViewVideos = LayoutInflater.from(getContext()).inflate(R.layout.dialog_videos, null);
        // The sheet can't be cancelled by back or by touching outside, so the exit button is the
        // only way to close it, and it releases the player as it does.
        dialogVideos.setCancelable(false);
        dialogVideos.setCanceledOnTouchOutside(false);
        dialogVideos.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogVideos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = promptViewVideos.findViewById(R.id.dec);
        textView.setText(title);
        Button button = promptViewVideos.findViewById(R.id.exit);
        andExoPlayerView = promptViewVideos.findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(videoUrl, new HashMap<>());
        // Hides the player's fullscreen button inside the sheet.
        andExoPlayerView.findViewById(R.id.exo_enter_fullscreen).setVisibility(View.GONE);
        button.setOnClickListener(v -> {
            // The player is stopped and released before the sheet is dismissed. Both fields are
            // then cleared, so each call builds a new sheet and player.
            andExoPlayerView.stopPlayer();
            andExoPlayerView.releasePlayer();
            dialogVideos.dismiss();
            andExoPlayerView = null;
            dialogVideos = null;
        });
        dialogVideos.setContentView(promptViewVideos);
        dialogVideos.show();
    }
}
