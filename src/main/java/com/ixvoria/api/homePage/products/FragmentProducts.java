/*
 * A product search screen fragment with three parts: a category grid, a horizontal brand filter
 * strip and a paged product grid, plus dialogs for a zoomable image and for choosing a quantity to
 * add to the cart. The fragment builds a ParamsProducts query and hands it to the PProducts
 * presenter, and the presenter answers through the IVProducts callbacks, which refresh adapters
 * and toggle progress, empty-state and filter views. The paramsProducts field is the shared query:
 * search entry points replace or rewrite it, and each endless-scroll listener reads it when it
 * fires. clearSearch and doSearchWithParams also reset static filter values in BASE_PARAMS, which
 * every later query copies. setViews must run after the layout is inflated, because every lookup
 * goes through the view field.
 */
package com.ixvoria.api.homePage.products;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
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
import com.ixvoria.api.homePage.products.adapters.AdapterCategory;
import com.ixvoria.api.homePage.products.adapters.AdapterCounterSelector;
import com.ixvoria.api.homePage.products.adapters.AdapterFilterBrands;
import com.ixvoria.api.homePage.products.adapters.AdapterRecSearchProductsGrid;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.sort.ActivitySort;
import com.ixvoria.api.others.BASE_PARAMS;

import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.EndlessRecyclerOnScrollListener;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FragmentProducts extends Fragment implements IVProducts {

    /**
     * Root of the inflated layout; setViews finds every widget through it, while the dialog
     * methods use a local variable of the same name for their own layouts.
     */
    private View view;
    /**
     * Presenter created first in setViews, because every adapter constructed afterwards receives
     * it and reports back through it.
     */
    private PProducts pProducts;
    private AdapterCategory adapterCategory;
    private AdapterFilterBrands adapterFilterBrands;
    private RecyclerView recyclerViewProducts, recyclerViewCategory, recyclerViewBrands;
    private LinearLayout linearLayoutEmptyState;
    /**
     * The current query. clearSearch, doSearchWithParams and doSearchWithNewParams replace the
     * object, while the keyboard search action rewrites the existing one in place.
     */
    private ParamsProducts paramsProducts;
    private CardView cardViewDeleteBrands;
    private RelativeLayout relativeLayoutSortBtn, relativeLayoutBrandFilter, relativeLayoutProgress, relativeLayoutFilterBtn, relativeLayoutProgressLoadMore;
    private EditText editTextSearchField;
    private TextView textViewSearchTxt, textViewSortTitle;
    /**
     * Points at the message view of the most recently opened counter dialog, so
     * validateCountSuccess writes into that dialog.
     */
    TextView textViewDec;
    private ImageView imageViewClose;
    private AdapterRecSearchProductsGrid adapterRecSearchProductsGrid;
    private GridLayoutManager gridLayoutManager;
    private ExpandableLayout expandableLayout;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the latest counter dialog and stays null until showCounterDialog first runs, which is
     * why the cart and validation callbacks check it before dismissing.
     */
    AlertDialog dialogCounter;
    LinearLayout linearLayoutEdittext, linearLayoutRec, linearLayoutProgressSelector;
    AdapterCounterSelector adapterCounterSelector;
    RecyclerView recyclerViewDialog;

    /**
     * Order matters: the presenter and adapters are built before the lists that use them, and
     * clearSearch comes last because it reads the search field, sort title, progress view and grid
     * manager set up above it.
     */
    private void setViews() {

        pProducts = new PProducts(FragmentProducts.this);
        customProgressDialog = new CustomProgressDialog();
        //***************** TOP TOOLBAR ****************************
        imageViewClose = view.findViewById(R.id.img_close);
        // The text is cleared before clearSearch so that the rebuilt query copies an empty search
        // field.
        imageViewClose.setOnClickListener(v -> {
            editTextSearchField.setText("");
            clearSearch();
        });

        textViewSortTitle = view.findViewById(R.id.txt_sort_view);
        // A fixed label followed by the current sort text; clearSearch and doSearchWithParams
        // rewrite it so that a sort chosen in ActivitySort shows up on the next reset.
        textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);
        relativeLayoutSortBtn = view.findViewById(R.id.rel_sort);
        // The sort screen changes nothing here directly; its choice reaches the query only when a
        // later search copies BASE_PARAMS.SORT_ORDER_ID.
        relativeLayoutSortBtn.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivitySort.class)));

        relativeLayoutFilterBtn = view.findViewById(R.id.rel_filter);
        relativeLayoutFilterBtn.setOnClickListener(v -> {
        });


        relativeLayoutBrandFilter = view.findViewById(R.id.layout_brand_filter);

        LinearLayout linearLayoutFilterRel = view.findViewById(R.id.linear_filter);
        // A stored value of true shows the filter row; when nothing is stored the default false
        // hides it.
        boolean isFilterVisible = Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_FILTER_HIDE, false);
        if (isFilterVisible)
            linearLayoutFilterRel.setVisibility(View.VISIBLE);
        else
            linearLayoutFilterRel.setVisibility(View.GONE);

        //******************** SEARCH *************************
        textViewSearchTxt = view.findViewById(R.id.txt_search_txt);

        //****************** CATEGORY_LAYOUT *********************
        recyclerViewCategory = view.findViewById(R.id.rec_cat);
        // Categories are laid out in a fixed three-column grid.
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerViewCategory.setLayoutManager(categoryLayoutManager);
        adapterCategory = new AdapterCategory(pProducts);
        recyclerViewCategory.setAdapter(adapterCategory);

        //******************** BRANDS *************************
        recyclerViewBrands = view.findViewById(R.id.rec_brands);
        adapterFilterBrands = new AdapterFilterBrands(pProducts);
        recyclerViewBrands.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewBrands.setAdapter(adapterFilterBrands);

        cardViewDeleteBrands = view.findViewById(R.id.card_delete_brand);
        cardViewDeleteBrands.setOnClickListener(v -> pProducts.deleteAllBrands());

        //***************** EXPANDABLE_LAYOUT ****************************
        expandableLayout = view.findViewById(R.id.expandable_layout);

        //****************** PRODUCT_LIST_VIEW ********************
        recyclerViewProducts = view.findViewById(R.id.rec_search);
        // The column count comes from a string preference with default "3", so the stored value
        // must be a numeric string or Integer.parseInt throws.
        gridLayoutManager = new GridLayoutManager(getContext(), Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3")));
        recyclerViewProducts.setLayoutManager(gridLayoutManager);
        adapterRecSearchProductsGrid = new AdapterRecSearchProductsGrid(pProducts);
        recyclerViewProducts.setAdapter(adapterRecSearchProductsGrid);
        RecyclerView.ItemAnimator animator = recyclerViewProducts.getItemAnimator();
        // A zero change duration lets rows refreshed by notifyItemChanged redraw at once instead
        // of running the change animation.
        animator.setChangeDuration(0);

        // onLoadMore reads the paramsProducts field when it fires, not when the listener is
        // created, so a later replacement of the query also changes which pages load.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pProducts.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };

        linearLayoutEmptyState = view.findViewById(R.id.rel_empty_state);

        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        relativeLayoutProgressLoadMore = view.findViewById(R.id.rel_progress_loading_page);

        ////////// SEARCH ////////////
        editTextSearchField = view.findViewById(R.id.edittext_search);
        // Only the keyboard's search action is handled; returning true consumes it, and any other
        // action returns false so the default editor handling still runs.
        editTextSearchField.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The previous results are cleared and a new listener built with start value 0
                // replaces the old one, so scrolling can no longer load pages of the old query.
                pProducts.clearLastSearch();
                recyclerViewProducts.removeAllViews();
                endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
                    @Override
                    public void onLoadMore(int current_page) {
                        showProgressView();
                        pProducts.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
                    }
                };
                // setOnScrollListener fills a single listener slot, so the new listener displaces
                // the previous one.
                recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

                Utils.hideSoftKeyboard(getActivity());
                // Unlike doSearchWithParams, this path keeps the existing object and does not
                // reset BASE_PARAMS, so the current price bounds, category and availability flag
                // carry into the keyword search.
                paramsProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
                paramsProducts.setBrandIds(new ArrayList<>());
                paramsProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
                paramsProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
                paramsProducts.setProductIds(new ArrayList<>());
                paramsProducts.setDiscountId(0);
                // Requires a numeric user id in storage; the default "" would make
                // Integer.parseInt throw.
                paramsProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsProducts.setCategoryId(BASE_PARAMS.CATEGORY_ID);
                paramsProducts.setStock(BASE_PARAMS.AVAILABLE);
                // The device id is read from the platform's ANDROID_ID secure setting.
                paramsProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                paramsProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
                paramsProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);
                paramsProducts.setSearchField(editTextSearchField.getText().toString());
                // The first page is 0; later pages come from the scroll listener.
                pProducts.getProducts(paramsProducts, 0, BASE_PARAMS.SEARCH_COUNT);
                // The full-screen progress stays visible until getProductsSuccess or
                // getProductsFailed hides it.
                relativeLayoutProgress.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.setVisibility(View.GONE);
                return true;
            }
            return false;
        });
        // This first listener is replaced at once by the one clearSearch installs on the next
        // line.
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

        // The screen opens in category mode, because clearSearch requests the main categories and
        // not products.
        clearSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setViews must run after this assignment, since all of its lookups go through the view
        // field.
        view = inflater.inflate(R.layout.fraggment_products, container, false);
        setViews();
        return view;
    }

    /**
     * The footer indicator for page loads, separate from the full-screen relativeLayoutProgress
     * used for a first page.
     */
    void showProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.VISIBLE);
    }

    void hideProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to category browsing: it drops the previous results, installs a fresh
     * scroll listener, resets the static filters in BASE_PARAMS, builds a new query and requests
     * the main categories without requesting products.
     */
    private void clearSearch() {
        pProducts.clearLastSearch();
        recyclerViewProducts.removeAllViews();
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pProducts.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);
        paramsProducts = new ParamsProducts();
        paramsProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));

        // The statics are zeroed before the copies below, so the new query gets price bounds 0 and
        // 0, category 0 and stock false, and other code that reads these statics sees the reset
        // too.
        BASE_PARAMS.MIN_PRICE = 0;
        BASE_PARAMS.MAX_PRICE = 0;
        BASE_PARAMS.CATEGORY_ID = 0;
        BASE_PARAMS.AVAILABLE = false;

        paramsProducts.setBrandIds(new ArrayList<>());
        paramsProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
        paramsProducts.setProductIds(new ArrayList<>());
        paramsProducts.setDiscountId(0);
        paramsProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramsProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
        paramsProducts.setCategoryId(BASE_PARAMS.CATEGORY_ID);
        paramsProducts.setStock(BASE_PARAMS.AVAILABLE);
        paramsProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);
        paramsProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        paramsProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
        paramsProducts.setSearchField(editTextSearchField.getText().toString());
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        // Requests the main categories with the fixed arguments "0" and "0" plus the stored app
        // type and user id; getMainCategorySuccess or getMainCategoryFailed hides the progress.
        pProducts.getMainCategory("0", Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"), "0", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));

    }

    /**
     * Runs a keyword search from a clean filter state. Empty text falls back to category mode; any
     * other text, whitespace included, repeats clearSearch's reset and then requests page 0 of
     * products.
     */
    public void doSearchWithParams() {
        if (editTextSearchField.getText().toString().equals("")) {
            clearSearch();
            return;
        }
        pProducts.clearLastSearch();
        recyclerViewProducts.removeAllViews();
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pProducts.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);
        paramsProducts = new ParamsProducts();
        paramsProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        BASE_PARAMS.MIN_PRICE = 0;
        BASE_PARAMS.MAX_PRICE = 0;
        BASE_PARAMS.CATEGORY_ID = 0;
        BASE_PARAMS.AVAILABLE = false;
        paramsProducts.setBrandIds(new ArrayList<>());
        paramsProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
        paramsProducts.setProductIds(new ArrayList<>());
        paramsProducts.setDiscountId(0);
        paramsProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramsProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
        paramsProducts.setCategoryId(BASE_PARAMS.CATEGORY_ID);
        paramsProducts.setStock(BASE_PARAMS.AVAILABLE);
        paramsProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);
        paramsProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        paramsProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
        paramsProducts.setSearchField(editTextSearchField.getText().toString());
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        pProducts.getProducts(paramsProducts, 0, BASE_PARAMS.SEARCH_COUNT);
    }

    /**
     * Visibility is set in stages and later stages override earlier ones. For example, with
     * isCategory false and zero items the brand strip ends up visible, the empty state hidden, the
     * product grid hidden and the category grid shown. The getContext check skips all updates once
     * the fragment is detached.
     */
    @Override
    public void getProductsSuccess(boolean isCategory, boolean isFilterActive) {

        if (getContext() != null) {

            // Both adapters are refreshed, since a product response can change the list of brands
            // as well as the products.
            adapterFilterBrands.notifyDataSetChanged();
            adapterRecSearchProductsGrid.notifyDataSetChanged();
            if (adapterRecSearchProductsGrid.getItemCount() > 0) {
                relativeLayoutBrandFilter.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.setVisibility(View.GONE);
            } else {
                relativeLayoutBrandFilter.setVisibility(View.GONE);
                linearLayoutEmptyState.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.scheduleLayoutAnimation();
            }

            // Both the first-page and the load-more indicators are hidden, whichever one started
            // this request.
            relativeLayoutProgress.setVisibility(View.GONE);
            hideProgressView();

            // In category mode the brand strip is hidden and the header shows the categories
            // title; otherwise the header shows the search-result title followed by the typed
            // text.
            if (isCategory) {
                relativeLayoutBrandFilter.setVisibility(View.GONE);
                textViewSearchTxt.setText(getContext().getString(R.string.categorys));
            } else {
                relativeLayoutBrandFilter.setVisibility(View.VISIBLE);
                textViewSearchTxt.setText(getText(R.string.search_result) + " " + editTextSearchField.getText().toString());
            }
            // The presenter decides whether a filter is active; the expandable panel opens or
            // closes to match.
            if (isFilterActive) {
                expandableLayout.expand();
            } else {
                expandableLayout.collapse();
            }
            // With no products the category grid takes the list's place, and the empty-state view
            // is hidden in both branches.
            if (adapterRecSearchProductsGrid.getItemCount() == 0) {
                recyclerViewProducts.setVisibility(View.GONE);
                recyclerViewCategory.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.setVisibility(View.GONE);
            } else {
                recyclerViewProducts.setVisibility(View.VISIBLE);
                recyclerViewCategory.setVisibility(View.GONE);
                linearLayoutEmptyState.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getProductsFailed(String error, int status) {
        relativeLayoutProgress.setVisibility(View.GONE);
        hideProgressView();
        Utils.createToast(getActivity(), error);
    }

    @Override
    public void updateBadgeCount(int count) {
        // The cast assumes the host activity is ActivityMainPage; any other host would throw
        // ClassCastException.
        if (getActivity() != null)
            ((ActivityMainPage) getActivity()).setBadge(count);
    }

    @Override
    public void showProgress() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void addToCartSimilarSuccess(int position, AddToCart response) {
        // The whole grid is refreshed, the counter dialog closed if one exists, and the cart badge
        // set from the basket count that the response carries.
        if (getActivity() == null) return;
        adapterRecSearchProductsGrid.notifyDataSetChanged();
        if (dialogCounter!=null)
            dialogCounter.dismiss();
        hideProgress();
        ((ActivityMainPage) getActivity()).setBadge(response.getCountInBasket());
    }

    @Override
    public void addToCartSimilarFailed(String message, int status, int position) {
        if (getActivity() == null) return;
        // Only the affected row is rebound, so that row shows its data again after the failed add.
        adapterRecSearchProductsGrid.notifyItemChanged(position);
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, status, false);
        hideProgress();
        if (dialogCounter!=null)
            dialogCounter.dismiss();
    }

    private void hideProgress() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }


    @Override
    public void refreshRow() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showImageDialog(String imageUrl) {
        // The dialog uses its own inflated layout, which shadows the view field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image, null);
        AlertDialog dialogImage = new AlertDialog.Builder(getContext()).create();
        dialogImage.setCancelable(true);
        dialogImage.setCanceledOnTouchOutside(true);
        dialogImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnOk = view.findViewById(R.id.btn_yes);
        btnOk.setOnClickListener(v -> {
            dialogImage.dismiss();
        });
        ZoomageView imageView = view.findViewById(R.id.img_dialog);
        // The thumbnail address is turned into the large one by swapping the "/Small/" path
        // segment for "/Large/", so ".../Small/a.jpg" becomes ".../Large/a.jpg"; an address
        // without that segment loads unchanged.
        Picasso.get()
                .load(imageUrl.replace("/Small/", "/Large/"))
                .placeholder(R.drawable.placeholder)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed load only prints the stack trace, and the placeholder stays in
                        // place.
                        e.printStackTrace();
                    }
                });

        // Zooming is enabled unless the stored setting is false; the default is true.
        boolean isVisible = Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_ZOOMABLE_IMAGE, true);
        imageView.setZoomable(isVisible);


        dialogImage.setView(view);
        dialogImage.show();
    }

    @Override
    public void getMainCategorySuccess() {
        // The category adapter reads the presenter's data, so a refresh is enough to show the new
        // categories.
        adapterCategory.notifyDataSetChanged();
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void getMainCategoryFailed(String message) {
        // The progress is hidden before the activity check, so it clears even when no message can
        // be shown.
        relativeLayoutProgress.setVisibility(View.GONE);
        if (getActivity() == null) return;
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, 0, false);
    }

    @Override
    public void doSearchWithNewParams(ParamsProducts params) {

        pProducts.clearLastSearch();
        recyclerViewProducts.removeAllViews();
        paramsProducts = params;
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int current_page) {
                showProgressView();
                pProducts.getProducts(paramsProducts, current_page, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        recyclerViewProducts.setOnScrollListener(endlessRecyclerOnScrollListener);
        pProducts.getProducts(paramsProducts, 0, BASE_PARAMS.SEARCH_COUNT);
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void productNotAvailable(String s) {
        // The message is only shown as a toast; the list is left as it is.
        Utils.createToast(getActivity(), s);

    }

    @Override
    public void showCounterDialog(ProductList datum, int position) {
        // The choice is cleared so that a pick made in an earlier dialog cannot be confirmed in
        // this one.
        selectedPos = "";
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_counter_new, null);
        dialogCounter = new AlertDialog.Builder(getContext()).create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView imageView = view.findViewById(R.id.img_dialog);
        Picasso.get().load(datum.getImageUrl()).placeholder(R.drawable.placeholder).into(imageView);
        textViewDec = view.findViewById(R.id.txt_count_counter);
        TextView textViewName = view.findViewById(R.id.txt_name);
        textViewName.setText(datum.getProductName());
        TextView textViewUnit = view.findViewById(R.id.txt_title_counter);
        textViewUnit.setText(datum.getUnitName());

        EditText editTextCounter = view.findViewById(R.id.edittext_count);
        editTextCounter.setHint("تعداد");


        TextView textViewMsg = view.findViewById(R.id.txt_msg_toast);


        linearLayoutRec = view.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext = view.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector = view.findViewById(R.id.layout_progress_dialog);


        // The dialog opens in entry mode, with the option list and its progress hidden.
        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);


        Button btnAddCount = view.findViewById(R.id.btn_add_count);
        btnAddCount.setOnClickListener(v -> {

            if (!editTextCounter.getText().toString().equals("")) {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(datum.getProductRef());
                // The typed text is parsed as a float, so "3" becomes 3.0; text that is not a
                // number makes Float.parseFloat throw.
                paramsValidator.setSelection(Float.parseFloat(editTextCounter.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                // The version code and SDK level are sent as strings alongside the amount.
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                pProducts.validateCount(paramsValidator, position, datum);
                // The in-dialog progress stays up until a validation callback changes the layout
                // or closes the dialog.
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                Utils.hideDialogKeyboard(getActivity(), editTextCounter);
            } else {
                editTextCounter.setError(getString(R.string.enter_selected_tedad));
            }
        });


        Button btnConfirmCounter = view.findViewById(R.id.btn_confirm_counter);
        btnConfirmCounter.setOnClickListener(v -> {
            // With nothing chosen, a non-empty option list shows a prompt and vibrates, while an
            // empty list just closes the dialog.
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
                paramsValidator.setProductId(datum.getProductRef());
                // The chosen option string must be numeric, since it is parsed with
                // Float.parseFloat just like the typed amount.
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                pProducts.validateCount(paramsValidator, position, datum);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                Utils.createVibrateFeedback(getContext());
            }
        });
        recyclerViewDialog = view.findViewById(R.id.rec_counter_checker);

        // A new adapter is made for each dialog and replaces the field, so notifySelectionRec and
        // validateCountSuccess work on the current dialog's list.
        adapterCounterSelector = new AdapterCounterSelector(pProducts);
        recyclerViewDialog.setAdapter(adapterCounterSelector);
        Utils.requestFocus(getContext(), editTextCounter);
        dialogCounter.setView(view);
        dialogCounter.show();
        // Closing the dialog asks the activity window to keep the soft keyboard hidden.
        dialogCounter.setOnDismissListener(dialog -> getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN));
    }


    @Override
    public void notifySelectionRec() {
        // Rebinds the option list after the presenter changes which option is marked.
        adapterCounterSelector.notifyDataSetChanged();
    }

    @Override
    public void changeRecPos(int pos) {
    }

    /**
     * The empty string means no option is chosen; selectSelection sets it and showCounterDialog
     * clears it.
     */
    private String selectedPos = "";

    @Override
    public void selectSelection(String selectionPos) {
        selectedPos = selectionPos;
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate t, int position, ProductList productItem) {
        // An accepted amount goes to changeCount as an add, using the first returned option parsed
        // as a float, so there must be at least one option. A rejected amount switches the dialog
        // to the option list and shows the server's message.
        if (t.getResponse().getIsCorrect()) {
            pProducts.changeCount(productItem, true, Float.parseFloat(t.getResponse().getSelectOptions().get(0).getSelectOptions()), position, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        } else {
            // The keyboard is hidden because the dialog leaves text entry for the option list.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            textViewDec.setText(t.getResponse().getMessage());
            linearLayoutRec.setVisibility(View.VISIBLE);
            linearLayoutEdittext.setVisibility(View.GONE);
            linearLayoutProgressSelector.setVisibility(View.GONE);
            // More than one option gives a two-column grid; for example, three options fill two
            // rows of two and one.
            if (adapterCounterSelector.getItemCount() > 1)
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 2));
            else
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 1));
            adapterCounterSelector.notifyDataSetChanged();
        }

    }

    @Override
    public void validateCountFailed(String message, int status) {
        if (dialogCounter!=null)
            dialogCounter.dismiss();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, status, false);


    }
}
