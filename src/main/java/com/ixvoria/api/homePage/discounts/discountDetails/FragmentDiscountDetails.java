/*
 * Shows the products of one discount in a paged grid, with a bottom sheet listing the discount's
 * steps, a basket badge and a quantity dialog for adding items. onCreateView inflates the layout
 * and calls setViews. setViews reads the Discount from the host activity's intent, builds
 * PDiscountDetails as the data source for both adapters, and then calls clearDiscountDetails,
 * which builds the request parameters and asks for page 0. PDiscountDetails reports back through
 * the IVDiscountDetails callbacks below. In the add flow, showCounterDialog sends a count to
 * validateCount, and validateCountSuccess either passes an accepted count to changeCount or
 * switches the dialog to a list of allowed options. dialogCounter, textViewDec, linearLayoutRec,
 * linearLayoutEdittext, linearLayoutProgressSelector, adapterCounterSelector and selectedPos
 * belong to the open dialog and are read again by those callbacks.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.insertProduct.AddToCart;
import com.ixvoria.api.homePage.discounts.main.models.Discount;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.EndlessRecyclerOnScrollListener;
import com.github.zagum.expandicon.ExpandIconView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

public class FragmentDiscountDetails extends Fragment implements IVDiscountDetails {

    private View view;
    /**
     * Quantity dialog that is open now. showCounterDialog creates a new one each time; the success
     * and failure callbacks dismiss it. It stays null until the first dialog is opened, which is
     * why those callbacks check it first.
     */
    AlertDialog dialogCounter;
    LinearLayout linearLayoutProgressSelector;
    /**
     * Filter and paging parameters for product requests. The load-more listeners read this field
     * each time they fire, so once doDiscountDetailsWithNewParams replaces it, every later page
     * uses the new filter.
     */
    private ParamsProducts paramsProducts;
    TextView textViewDec;
    AdapterCounterSelectorProductDiscount adapterCounterSelector;
    LinearLayout linearLayoutRec;
    LinearLayout linearLayoutEdittext;
    private PDiscountDetails pDiscountDetails;
    private CustomProgressDialog customProgressDialog;
    private RelativeLayout relativeLayoutProgressStep;
    private RelativeLayout relativeLayoutProgress;
    private RelativeLayout relativeLayoutProgressMaster;
    private RelativeLayout relativeLayoutProgressLoadMore;
    private TextView textViewTitle;
    private RecyclerView recyclerViewProducts;
    private LinearLayout linearLayoutEmptyState;
    private AdapterRecDiscountDetails adapterRecDiscountDetails;
    private ImageView imageViewBasket;
    private TextView textViewBasketBadge;
    private LinearLayout layoutBottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private ExpandIconView expandIconView;
    private AdapterRecDiscountStep adapterRecDiscountStep;
    private RecyclerView recyclerViewSteps;
    private Discount discount;
    RecyclerView recyclerViewDialog;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private TextView textViewDiscountDetailsTxt;
    /**
     * Option chosen in the dialog's selector list, stored as the text of its value. An empty
     * string means nothing is chosen yet. showCounterDialog resets it and selectSelection sets it.
     */
    private String selectedPos = "";

    private void setViews() {
        discount = (Discount) getActivity().getIntent().getSerializableExtra("discount");
        // The presenter must exist before both adapters, because each adapter is built from it and
        // reads its data through it.
        pDiscountDetails = new PDiscountDetails(FragmentDiscountDetails.this, discount);
        customProgressDialog = new CustomProgressDialog();
        relativeLayoutProgressMaster = view.findViewById(R.id.rel_progress_master);
        relativeLayoutProgressStep = view.findViewById(R.id.rel_progress_step);
        textViewTitle = view.findViewById(R.id.txt_title);
        textViewDiscountDetailsTxt = view.findViewById(R.id.txt_search_txt);

        recyclerViewSteps = view.findViewById(R.id.rec_step);
        recyclerViewSteps.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterRecDiscountStep = new AdapterRecDiscountStep(pDiscountDetails);
        recyclerViewSteps.setAdapter(adapterRecDiscountStep);

        recyclerViewProducts = view.findViewById(R.id.rec_search);
        // The grid's span count comes from a stored setting string, with "3" as the default.
        // Integer.parseInt throws NumberFormatException if the stored value is not a whole number.
        gridLayoutManager = new GridLayoutManager(getContext(), Integer.parseInt(Utils.getStringPreference(getContext(),
                BASE_PARAMS.APP_SETTING,
                BASE_PARAMS.RECYCLER_VIEW_SPAN, "3")));
        recyclerViewProducts.setLayoutManager(gridLayoutManager);
        adapterRecDiscountDetails = new AdapterRecDiscountDetails(pDiscountDetails);
        recyclerViewProducts.setAdapter(adapterRecDiscountDetails);
        // A change duration of zero makes rows refreshed with notifyItemChanged redraw at once
        // instead of cross-fading.
        recyclerViewProducts.getItemAnimator().setChangeDuration(0);

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pDiscountDetails.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        textViewBasketBadge = view.findViewById(R.id.badge_text_view);
        imageViewBasket = view.findViewById(R.id.img_basket);

        // Sets the static GO_TO_BASKET flag and then starts ActivityMainPage with CLEAR_TOP and
        // NEW_TASK. It then finishes the host activity, so the back button does not return to this
        // screen.
        imageViewBasket.setOnClickListener(view -> {
            BASE_PARAMS.GO_TO_BASKET = true;
            Intent intent = new Intent(getContext(), ActivityMainPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        });

        expandIconView = view.findViewById(R.id.expand_icon);
        // The sheet starts collapsed, so the icon starts in the LESS state, shown without
        // animation.
        expandIconView.setState(ExpandIconView.LESS, false);
        layoutBottomSheet = view.findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // Keeps the arrow icon in step with the sheet: COLLAPSED shows LESS and EXPANDED shows
        // MORE, both animated. Hidden, dragging and settling leave the icon as it is.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        expandIconView.setState(ExpandIconView.LESS, true);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        expandIconView.setState(ExpandIconView.MORE, true);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        linearLayoutEmptyState = view.findViewById(R.id.rel_empty_state);
        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        relativeLayoutProgressLoadMore = view.findViewById(R.id.rel_progress_loading_page);

        view.findViewById(R.id.img_back).setOnClickListener(view -> {
            getActivity().finish();
        });
        // Must run after the grid, its layout manager, the title and the progress views have been
        // looked up, because clearDiscountDetails uses all of them and starts the first request.
        clearDiscountDetails();
        ////////// getBasketBadge
        ParamsBadge paramsBadge = new ParamsBadge();
        // The customer id is parsed from the stored user id with "" as the default.
        // Integer.parseInt("") throws, so a logged-in user with a stored numeric id is a
        // precondition here and in every request built below.
        paramsBadge.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramsBadge.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsBadge.setAndroidVersion("" + Build.VERSION.SDK_INT);
        paramsBadge.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // The app type id defaults to "1" when the setting is missing.
        paramsBadge.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING,
                BASE_PARAMS.APP_TYPE_STRING, "1")));
        pDiscountDetails.getBasketBadge(paramsBadge);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view. setViews
        // runs before the return so that view is already set for its findViewById calls.
        view = inflater.inflate(R.layout.fragment_discount_details, container, false);
        setViews();
        return view;
    }

    /**
     * Footer spinner used only while the next page loads. It is separate from
     * relativeLayoutProgress, the full-screen loader for the first page.
     */
    void showProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.VISIBLE);

    }

    void hideProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.GONE);

    }

    /**
     * Builds fresh request parameters: no brand or product filter, price range MIN_PRICE to
     * MAX_PRICE, only available stock, and an empty search. The discountId extra falls back to 0
     * and the stored city to 1. It then attaches a new paging listener and requests page 0 with
     * SEARCH_COUNT items.
     */
    private void clearDiscountDetails() {

        paramsProducts = new ParamsProducts();
        paramsProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING,
                BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramsProducts.setBrandIds(new ArrayList<>());
        paramsProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
        paramsProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
        paramsProducts.setProductIds(new ArrayList<>());
        paramsProducts.setDiscountId(getActivity().getIntent().getIntExtra("discountId", 0));
        paramsProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramsProducts.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsProducts.setAndroidVersion("" + Build.VERSION.SDK_INT);
        paramsProducts.setJustMyActivity(0);
        paramsProducts.setCategoryId(BASE_PARAMS.CATEGORY_ID);
        paramsProducts.setStock(BASE_PARAMS.AVAILABLE);

        paramsProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        paramsProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
        paramsProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);
        paramsProducts.setSearchField("");
        textViewTitle.setText(getActivity().getIntent().getStringExtra("title"));
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        // A new listener starts its page counter from scratch. Reusing one that had already paged
        // could skip pages of the new list.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pDiscountDetails.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        // Replaces any earlier listener instead of adding another, so a scroll to the end triggers
        // only one load.
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

        relativeLayoutProgress.setVisibility(View.VISIBLE);

        pDiscountDetails.getProducts(paramsProducts, 0, BASE_PARAMS.SEARCH_COUNT);
    }

    private void hideProgress() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * Runs after each page arrives. The grid and empty state are updated only while the fragment
     * is attached, but the two loaders are hidden either way. The empty state appears when the
     * adapter holds no items at all; for example, a first page of zero products shows it, while an
     * empty later page does not because earlier items remain.
     */
    @Override
    public void getProductsSuccess(boolean hasFooter, boolean clear) {
        if (getContext() != null) {
            adapterRecDiscountDetails.notifyDataSetChanged();
            relativeLayoutProgress.setVisibility(View.GONE);
            hideProgressView();

            if (adapterRecDiscountDetails.getItemCount() > 0) {
                linearLayoutEmptyState.setVisibility(View.GONE);
            } else {

                linearLayoutEmptyState.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.scheduleLayoutAnimation();

            }

        }
        relativeLayoutProgress.setVisibility(View.GONE);
        relativeLayoutProgressMaster.setVisibility(View.GONE);
    }

    /**
     * Shows the message as a toast and hides all three loaders, so a failed first load or a failed
     * next page both stop spinning.
     */
    @Override
    public void getProductsFailed(String message, int img) {
        Utils.createToast(getActivity(), message);
        relativeLayoutProgress.setVisibility(View.GONE);
        relativeLayoutProgressMaster.setVisibility(View.GONE);
        hideProgressView();
    }

    @Override
    public void showProgress() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early if the fragment is detached. Otherwise it refreshes the grid, closes the
     * dialog and asks for the steps again, which the step loader covers until getStepSuccess or
     * getStepFailed hides it. The badge shows the new basket count and is hidden at zero; for
     * example, a count of 3 shows "3" and a count of 0 hides it.
     */
    @Override
    public void addToCartSimilarSuccess(int pos, AddToCart addToCart) {
        if (getContext() == null) return;
        adapterRecDiscountDetails.notifyDataSetChanged();
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
        pDiscountDetails.getStep();
        relativeLayoutProgressStep.setVisibility(View.VISIBLE);
        textViewBasketBadge.setText("" + addToCart.getCountInBasket());

        if (addToCart.getCountInBasket() == 0) {
            textViewBasketBadge.setVisibility(View.GONE);
        } else {
            textViewBasketBadge.setVisibility(View.VISIBLE);
        }

////////////   send broadCAST

        Intent intent = new Intent("updateBadge");
        // setPackage limits the "updateBadge" broadcast to receivers in this app. The broadcast
        // carries the new count in the "count" extra.
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("count", addToCart.getCountInBasket());
        getContext().sendBroadcast(intent);
        hideProgress();

    }

    /**
     * Redraws only the affected row so its state returns to match the data. The message is shown
     * in a bottom dialog and the quantity dialog is closed.
     */
    @Override
    public void addToCartSimilarFailed(String message, int img, int pos) {
        if (getContext() == null) return;
        adapterRecDiscountDetails.notifyItemChanged(pos);
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, img, false);
        hideProgress();
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
    }

    @Override
    public void refreshRow() {

        relativeLayoutProgress.setVisibility(View.GONE);

    }

    /**
     * Shows the image in a zoomable dialog. It loads the large variant by replacing "/Small/" with
     * "/Large/" in the URL; for example, ".../Small/a.jpg" becomes ".../Large/a.jpg", and a URL
     * without "/Small/" loads unchanged. Zooming follows a stored setting that defaults to true.
     */
    @Override
    public void showImageDialog(String url) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.dialog_image, null);
        AlertDialog alertDialogChoose = new AlertDialog.Builder(getContext()).create();
        alertDialogChoose.setCancelable(true);
        alertDialogChoose.setCanceledOnTouchOutside(true);
        alertDialogChoose.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button btnYes = dialogLayout.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(view -> {
            alertDialogChoose.dismiss();
        });
        ZoomageView imageViewDialog = dialogLayout.findViewById(R.id.img_dialog);

        PicassoClient.getInstance(getContext()).load(url.replace("/Small/", "/Large/")).placeholder(R.drawable.placeholder).into(imageViewDialog);
        imageViewDialog.setZoomable(Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_ZOOMABLE_IMAGE, true));
        alertDialogChoose.setView(dialogLayout);
        alertDialogChoose.show();
    }

    /**
     * Stores the updated discount, redraws the step list and hides the step loader that
     * addToCartSimilarSuccess showed.
     */
    @Override
    public void getStepSuccess(Discount dis) {
        discount = dis;
        adapterRecDiscountStep.notifyDataSetChanged();
        relativeLayoutProgressStep.setVisibility(View.GONE);

    }

    @Override
    public void getStepFailed(String message, int img) {

        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, img, false);
        relativeLayoutProgressStep.setVisibility(View.GONE);

    }

    @Override
    public void productNotAvailable(String message) {
        Utils.createToast(getActivity(), message);
    }

    /**
     * Restarts the list under new filter parameters. The presenter's old results are cleared
     * first, so the first page is not appended to the previous list. A new listener makes paging
     * start again from page 0.
     */
    @Override
    public void doDiscountDetailsWithNewParams(ParamsProducts newParamsProducts) {
        pDiscountDetails.clearLastDiscountDetails();
        recyclerViewProducts.removeAllViews();
        paramsProducts = newParamsProducts;
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pDiscountDetails.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);
        pDiscountDetails.getProducts(paramsProducts, 0, BASE_PARAMS.SEARCH_COUNT);
        relativeLayoutProgress.setVisibility(View.VISIBLE);

    }

    /**
     * The dialog starts in free-entry mode with a quantity field. If the server rejects the
     * amount, validateCountSuccess switches it to the selector list of allowed options.
     * selectedPos is cleared so that a choice made in an earlier dialog does not carry over.
     */
    @Override
    public void showCounterDialog(ProductList product, int pos) {
        selectedPos = "";
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.dialog_add_counter_new, null);
        dialogCounter = new AlertDialog.Builder(getContext()).create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView imageViewDialog = dialogLayout.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(product.getImageUrl()).placeholder(R.drawable.placeholder).into(imageViewDialog);
        textViewDec = dialogLayout.findViewById(R.id.txt_count_counter);

        TextView textViewName = dialogLayout.findViewById(R.id.txt_name);
        textViewName.setText(product.getProductName());

        TextView textViewUnit = dialogLayout.findViewById(R.id.txt_title_counter);
        textViewUnit.setText(product.getUnitName());

        EditText editTextCount = dialogLayout.findViewById(R.id.edittext_count);
        editTextCount.setHint("تعداد");
        linearLayoutRec = dialogLayout.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext = dialogLayout.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector = dialogLayout.findViewById(R.id.layout_progress_dialog);
        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);
        Button btnAddCount = dialogLayout.findViewById(R.id.btn_add_count);
        // An empty field shows an error and sends nothing. Otherwise the text is parsed as a float
        // and sent for validation. The dialog's progress view is shown and the keyboard hidden
        // until validateCountSuccess or validateCountFailed answers.
        btnAddCount.setOnClickListener(view -> {

            if (!editTextCount.getText().toString().equals("")) {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(product.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(editTextCount.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(),
                        Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING,
                        BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion("" + Build.VERSION.SDK_INT);
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                pDiscountDetails.validateCount(paramsValidator, pos, product);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                Utils.hideDialogKeyboard(getActivity(), editTextCount);
            } else {
                editTextCount.setError(getString(R.string.enter_selected_tedad));
            }
        });

        TextView textViewToast = dialogLayout.findViewById(R.id.txt_msg_toast);

        Button btnConfirm = dialogLayout.findViewById(R.id.btn_confirm_counter);
        // With no option chosen, the dialog warns with a message and a vibration if the selector
        // has options, and simply closes if it has none. With an option chosen, that value is
        // parsed as a float and sent for validation, the same way as the typed amount.
        btnConfirm.setOnClickListener(view -> {

            if (selectedPos.equals("")) {
                if (adapterCounterSelector.getItemCount() > 0) {
                    textViewToast.setText(getString(R.string.no_selected_tedad));
                    textViewToast.setVisibility(View.VISIBLE);
                    Utils.createVibrate(getContext());
                } else {
                    dialogCounter.dismiss();
                }

            } else {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(product.getProductRef());
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(),
                        Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING,
                        BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion("" + Build.VERSION.SDK_INT);
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                pDiscountDetails.validateCount(paramsValidator, pos, product);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                Utils.createVibrateFeedback(getContext());
            }


        });


        // The selector adapter is created after the button listeners but before any click can
        // happen, so the confirm listener's adapterCounterSelector is already set when it runs.
        recyclerViewDialog = dialogLayout.findViewById(R.id.rec_counter_checker);
        adapterCounterSelector = new AdapterCounterSelectorProductDiscount(pDiscountDetails);
        recyclerViewDialog.setAdapter(adapterCounterSelector);


        Utils.requestFocus(getContext(), editTextCount);

        dialogCounter.setView(dialogLayout);
        dialogCounter.show();
        // Whenever the dialog closes, by button, back or outside touch, the activity's soft
        // keyboard is set to stay hidden.
        dialogCounter.setOnDismissListener(dialog -> {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        });
    }

    @Override
    public void notifySelectionRec() {
        adapterCounterSelector.notifyDataSetChanged();
    }

    @Override
    public void changeRecPos(int pos) {


    }

    /**
     * Called from the selector list with the chosen option's value. The confirm button later
     * parses it with Float.parseFloat.
     */
    @Override
    public void selectSelection(String selectedPos) {
        this.selectedPos = selectedPos;

    }

    /**
     * If the server accepts the amount, the first select option's value is parsed as a float and
     * passed to changeCount with the row position and customer id. Otherwise the server message is
     * shown and the dialog switches to the selector list. The list uses two columns when it has
     * more than one option and one column otherwise; for example, 3 options give 2 columns and 1
     * option gives 1. The dialog fields used here come from the most recent showCounterDialog
     * call.
     */
    @Override
    public void validateCountSuccess(ResponseCountValidate responseCountValidate, int pos, ProductList product) {


        if (responseCountValidate.getResponse().getIsCorrect()) {

            pDiscountDetails.changeCount(product, true, Float.parseFloat(responseCountValidate.getResponse().getSelectOptions().get(0).getSelectOptions()),
                    pos, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));


        } else {

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
     * Closes the dialog, if one exists, before showing the failure message in a bottom dialog.
     */
    @Override
    public void validateCountFailed(String message, int img) {
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, img, false);

    }

    /**
     * Updates the badge only while the fragment is attached. A count of 0 hides it and any other
     * count shows it as text; for example, 5 shows "5".
     */
    @Override
    public void getBasketBadgeSuccess(Integer count) {
        if (getContext() != null) {
            textViewBasketBadge.setText("" + count);

            if (count == 0) {
                textViewBasketBadge.setVisibility(View.GONE);
            } else {
                textViewBasketBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBasketBadgeFailed(String message) {
        Utils.createToast(getActivity(), message);
    }

}
