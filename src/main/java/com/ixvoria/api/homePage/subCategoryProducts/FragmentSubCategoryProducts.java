/*
 * Shows a paged grid of products for one category or brand, with a search field, sort and brand
 * filters, a category strip, a basket badge, a zoomable image dialog and a quantity dialog.
 * onCreateView inflates the layout and reads an optional SearchBody from the activity intent, then
 * calls setViews. setViews finds and wires the widgets, calls clearSearch to request the first
 * page and the category strip, and asks for the basket badge. PsubCategoryProducts is built with
 * this fragment and reports back through the IVsubCategoryProducts callbacks below. Every new
 * search clears the presenter's last results, empties the grid, swaps in a fresh scroll listener
 * so paging restarts, and sets the shared query in paramssubCategoryProducts. Price, stock,
 * category and sort values live in static BASE_PARAMS fields that this class both reads and
 * resets.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.models.SearchBody;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ProductList;
import com.ixvoria.api.homePage.sort.ActivitySort;
import com.ixvoria.api.homePage.subCategoryProducts.adapters.AdapterCategoryTiny;
import com.ixvoria.api.homePage.subCategoryProducts.adapters.AdapterFilterBrands;
import com.ixvoria.api.homePage.subCategoryProducts.adapters.AdapterRecSearchProductsGrid;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.EndlessRecyclerOnScrollListener;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Acts as the view side of PsubCategoryProducts: the presenter calls the overridden methods when
 * requests finish, and those methods redraw the adapters, spinners and dialogs held here.
 */
public class FragmentSubCategoryProducts extends Fragment implements IVsubCategoryProducts {

    /**
     * Non-null only when the activity intent carried a "SearchBody" extra. It decides whether
     * clearSearch copies the query from it or builds one from intent extras and preferences, and
     * whether getsubCategoryProductsSuccess shows the toolbar or the search card.
     */
    private SearchBody searchBody;

    private CustomProgressDialog customProgressDialog;

    private RecyclerView recyclerViewsubCategoryProducts, recyclerViewCategory, recyclerViewBrands;
    /**
     * Replaced by a new instance on every new search, and setOnScrollListener swaps out the old
     * one, so page counting starts again from the first page.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private AdapterRecSearchProductsGrid adapterRecSearchsubCategoryProductsGrid;
    private AdapterCategoryTiny adapterCategory;
    private AdapterFilterBrands adapterFilterBrands;
    /**
     * Query sent for the first page and for every later page. The onLoadMore closures read this
     * field when they fire, so they always page through whichever query is current at that moment.
     */
    private ParamsProducts paramssubCategoryProducts;
    /**
     * Presenter that runs the network calls. The grid, category, brand and counter adapters are
     * all built with it.
     */
    private PsubCategoryProducts psubCategoryProducts;
    private GridLayoutManager gridLayoutManager;
    private EditText editTextSearchField;
    private ImageView imageViewClose, imageViewBasket;
    private RelativeLayout relativeLayoutSortBtn, relativeLayoutCategory, relativeLayoutFilterBtn, relativeLayoutBrandFilter, relativeLayoutProgress, relativeLayoutProgressLoadMore;
    private LinearLayout linearLayoutEmptyState;
    private CardView cardViewSearch, cardViewDeleteBrands;
    private TextView textViewSearchTxt, textViewSortTitle, textViewTitle, textViewBasketBadge;
    private ExpandableLayout expandableLayout;
    private Toolbar toolbar;
    private View view;

    /**
     * Must run after onCreateView has stored the inflated layout in view, because every lookup
     * goes through view.findViewById. It ends with clearSearch, which starts the first load, and
     * then a badge request.
     */
    private void setViews() {
        // Any non-zero "justBought" extra sets the static SHOW_BOUGHT_PRODUCT flag to true; a
        // missing extra reads as 0 and sets it to false.
        if (getActivity().getIntent().getIntExtra("justBought", 0) == 0) {
            BASE_PARAMS.SHOW_BOUGHT_PRODUCT = false;
        } else {
            BASE_PARAMS.SHOW_BOUGHT_PRODUCT = true;
        }

        // The presenter is created before the adapters because each adapter constructor takes it.
        psubCategoryProducts = new PsubCategoryProducts(this);
        customProgressDialog = new CustomProgressDialog();

        imageViewClose = view.findViewById(R.id.img_close);
        // Empties the field first, so the query that clearSearch rebuilds carries an empty search
        // text.
        imageViewClose.setOnClickListener(v -> {
            editTextSearchField.setText("");
            clearSearch();
        });

        textViewBasketBadge = view.findViewById(R.id.badge_text_view);
        imageViewBasket = view.findViewById(R.id.img_basket);
        // Sets the static GO_TO_BASKET flag before starting ActivityMainPage.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance on the back stack, and finish closes
        // the current activity.
        imageViewBasket.setOnClickListener(v -> {
            BASE_PARAMS.GO_TO_BASKET = true;
            Intent main = new Intent(getContext(), ActivityMainPage.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            getActivity().finish();
        });

        textViewTitle = view.findViewById(R.id.txt_title_top);
        textViewTitle.setText(getActivity().getIntent().getStringExtra("title"));

        toolbar = view.findViewById(R.id.toolbar);
        cardViewSearch = view.findViewById(R.id.card_search);

        relativeLayoutSortBtn = view.findViewById(R.id.rel_sort);
        // ActivitySort does not return a result here. The sort choice is picked up from
        // BASE_PARAMS.SORT_ORDER_ID and SORT_ORDER_TEXT the next time the query and label are
        // rebuilt.
        relativeLayoutSortBtn.setOnClickListener(v -> {
            Intent sort = new Intent(getContext(), ActivitySort.class);
            getContext().startActivity(sort);
        });

        textViewSortTitle = view.findViewById(R.id.txt_sort_view);
        // The label is a fixed prefix plus the static SORT_ORDER_TEXT. It is set again in each
        // query rebuild so it matches the sort order actually sent.
        textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);

        LinearLayout linearLayoutFilter = view.findViewById(R.id.linear_filter);
        // The filter row is VISIBLE only when the APP_FILTER_HIDE preference is stored as true;
        // the default false leaves it GONE.
        if (Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_FILTER_HIDE, false) == true) {
            linearLayoutFilter.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFilter.setVisibility(View.GONE);
        }
        relativeLayoutFilterBtn = view.findViewById(R.id.rel_filter);
        relativeLayoutFilterBtn.setOnClickListener(v -> {
        });

        relativeLayoutBrandFilter = view.findViewById(R.id.layout_brand_filter);

        textViewSearchTxt = view.findViewById(R.id.txt_search_txt);
        recyclerViewCategory = view.findViewById(R.id.rec_cat);
        // Horizontal strips for categories and brands; the product grid below uses a
        // GridLayoutManager instead.
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterCategory = new AdapterCategoryTiny(psubCategoryProducts);
        recyclerViewCategory.setAdapter(adapterCategory);

        recyclerViewBrands = view.findViewById(R.id.rec_brands);
        adapterFilterBrands = new AdapterFilterBrands(psubCategoryProducts);
        recyclerViewBrands.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBrands.setAdapter(adapterFilterBrands);

        cardViewDeleteBrands = view.findViewById(R.id.card_delete_brand);
        cardViewDeleteBrands.setOnClickListener(v -> {
            psubCategoryProducts.deleteAllBrands();
        });

        expandableLayout = view.findViewById(R.id.expandable_layout);

        recyclerViewsubCategoryProducts = view.findViewById(R.id.rec_search);

        // The column count comes from the RECYCLER_VIEW_SPAN string preference, defaulting to "3".
        // Integer.parseInt throws NumberFormatException if the stored text is not an integer.
        gridLayoutManager = new GridLayoutManager(getContext(), Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3")));
        recyclerViewsubCategoryProducts.setLayoutManager(gridLayoutManager);
        adapterRecSearchsubCategoryProductsGrid = new AdapterRecSearchProductsGrid(psubCategoryProducts);
        recyclerViewsubCategoryProducts.setAdapter(adapterRecSearchsubCategoryProductsGrid);
        // A change duration of 0 makes item-change animations finish at once, so rows refreshed by
        // notifyItemChanged or notifyDataSetChanged do not cross-fade.
        recyclerViewsubCategoryProducts.getItemAnimator().setChangeDuration(0);

        // When the grid nears its end, onLoadMore shows the bottom spinner and asks the presenter
        // for page currentPage, with BASE_PARAMS.SEARCH_COUNT items per page.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int currentPage) {
                showProgressView();
                psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, currentPage, BASE_PARAMS.SEARCH_COUNT);
            }
        };

        relativeLayoutCategory = view.findViewById(R.id.layout_category);
        linearLayoutEmptyState = view.findViewById(R.id.rel_empty_state);
        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        relativeLayoutProgressLoadMore = view.findViewById(R.id.rel_progress_loading_page);

        editTextSearchField = view.findViewById(R.id.edittext_search);
        // Only IME_ACTION_SEARCH is handled. Returning true consumes it; returning false lets the
        // keyboard treat other actions in the default way.
        editTextSearchField.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //do search

                psubCategoryProducts.clearLastSearch();
                // Removes the grid's child views and, with the presenter's clearLastSearch, drops
                // the old results so new pages are not appended to the previous search's list.
                recyclerViewsubCategoryProducts.removeAllViews();
                endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        showProgressView();
                        psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, currentPage, BASE_PARAMS.SEARCH_COUNT);
                    }
                };
                recyclerViewsubCategoryProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

                Utils.hideSoftKeyboard(getActivity());

                // Unlike clearSearch and doSearchWithParams, this updates the existing query
                // object and does not reset the static MIN_PRICE, MAX_PRICE or AVAILABLE values. A
                // price range or stock flag already held in BASE_PARAMS therefore carries into
                // this search.
                paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));

                List<Integer> brandIds = new ArrayList<>();
                // A "brandId" extra of 0 or a missing extra means no brand filter, so the list is
                // emptied. For example, brandId 12 sends [12], and no extra sends [].
                brandIds.add(getActivity().getIntent().getIntExtra("brandId", 0));
                if (brandIds.get(0) == 0) {
                    brandIds.clear();
                }
                paramssubCategoryProducts.setBrandIds(brandIds);

                paramssubCategoryProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
                paramssubCategoryProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
                paramssubCategoryProducts.setJustDiscounted(getActivity().getIntent().getIntExtra("justDiscounted", 0));
                paramssubCategoryProducts.setProductIds(new ArrayList<>());
                paramssubCategoryProducts.setDiscountId(0);
                // Needs a stored user id in integer form; with none stored, the "" default makes
                // Integer.parseInt throw NumberFormatException.
                paramssubCategoryProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramssubCategoryProducts.setJustFavorite(getActivity().getIntent().getIntExtra("justFavorite", 0));
                paramssubCategoryProducts.setCategoryId(getActivity().getIntent().getIntExtra("parentId", 0));
                paramssubCategoryProducts.setStock(BASE_PARAMS.AVAILABLE);
                paramssubCategoryProducts.setJustBought(getActivity().getIntent().getIntExtra("justBought", 0));
                // Settings.Secure.ANDROID_ID gives the device identifier string that is sent with
                // the query.
                paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                // Concatenating with "" turns the int version codes into the strings the query
                // expects.
                paramssubCategoryProducts.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramssubCategoryProducts.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
                paramssubCategoryProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
                paramssubCategoryProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);
                paramssubCategoryProducts.setSearchField(editTextSearchField.getText().toString());
                // Asks for page 0. The full-screen spinner is shown and the empty state hidden
                // until a success or failure callback decides what to show.
                psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, 0, BASE_PARAMS.SEARCH_COUNT);
                relativeLayoutProgress.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.setVisibility(View.GONE);
                return true;
            }
            return false;
        });

        // setOnScrollListener holds a single listener, so attaching a new one detaches whichever
        // listener was set before.
        recyclerViewsubCategoryProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

        // Placed after all the lookups because clearSearch uses textViewSortTitle,
        // editTextSearchField, textViewSearchTxt and the progress views.
        clearSearch();

        // The badge request carries the same customer, version, device and app-type values as the
        // product query; the count comes back through getBasketBadgeSuccess.
        ParamsBadge paramsBadge = new ParamsBadge();
        paramsBadge.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramsBadge.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsBadge.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramsBadge.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        paramsBadge.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));

        psubCategoryProducts.getBasketBadge(paramsBadge);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is stored in the field before setViews runs, and SearchBody is read before
        // it, because clearSearch inside setViews branches on searchBody.
        view = inflater.inflate(R.layout.fraggment_product_redirect, container, false);
        searchBody = (SearchBody) getActivity().getIntent().getSerializableExtra("SearchBody");
        setViews();
        return view;
    }

    /**
     * The bottom spinner for loading more pages; relativeLayoutProgress is the separate
     * full-screen spinner used for first pages.
     */
    void showProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.VISIBLE);
    }

    void hideProgressView() {
        relativeLayoutProgressLoadMore.setVisibility(View.GONE);
    }

    /**
     * Restarts the screen's starting query. Without a SearchBody, it resets the static price and
     * stock values to 0, 0 and false, then builds the query from intent extras, preferences, the
     * static sort order and the current search text. With a SearchBody, it copies that object's
     * fields. In both cases it asks for the category strip and then for page 0.
     */
    private void clearSearch() {
        psubCategoryProducts.clearLastSearch();
        recyclerViewsubCategoryProducts.removeAllViews();
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int currentPage) {
                showProgressView();
                psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, currentPage, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        recyclerViewsubCategoryProducts.setOnScrollListener(endlessRecyclerOnScrollListener);


        // A fresh object keeps any value from an earlier search out of the new query. The listener
        // just built reads the field when it fires, so it uses this object.
        paramssubCategoryProducts = new ParamsProducts();

        if (searchBody == null) {
            paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            // These static values are shared through BASE_PARAMS, so resetting them here also
            // clears any price range or stock filter set elsewhere.
            BASE_PARAMS.MIN_PRICE = 0;
            BASE_PARAMS.MAX_PRICE = 0;
            BASE_PARAMS.AVAILABLE = false;
            List<Integer> brandIds = new ArrayList<>();
            brandIds.add(getActivity().getIntent().getIntExtra("brandId", 0));
            if (brandIds.get(0) == 0) {
                brandIds.clear();
            }
            textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);

            paramssubCategoryProducts.setBrandIds(brandIds);
            paramssubCategoryProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
            paramssubCategoryProducts.setProductIds(new ArrayList<>());
            paramssubCategoryProducts.setDiscountId(0);
            paramssubCategoryProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            paramssubCategoryProducts.setJustDiscounted(getActivity().getIntent().getIntExtra("justDiscounted", 0));
            paramssubCategoryProducts.setJustFavorite(getActivity().getIntent().getIntExtra("justFavorite", 0));
            paramssubCategoryProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
            paramssubCategoryProducts.setCategoryId(getActivity().getIntent().getIntExtra("parentId", 0));
            paramssubCategoryProducts.setStock(BASE_PARAMS.AVAILABLE);
            paramssubCategoryProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);

            paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            paramssubCategoryProducts.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramssubCategoryProducts.setAndroidVersion(Build.VERSION.SDK_INT + "");
            paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            paramssubCategoryProducts.setJustBought(getActivity().getIntent().getIntExtra("justBought", 0));
            paramssubCategoryProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
            paramssubCategoryProducts.setSearchField(editTextSearchField.getText().toString());
            // The category strip request takes parentId, app type, brandId and user id, all as
            // strings; a missing parentId or brandId is sent as "0". The result arrives in
            // getMainCategorySuccess.
            psubCategoryProducts.getMainCategory(getActivity().getIntent().getIntExtra("parentId", 0) + "", Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"), getActivity().getIntent().getIntExtra("brandId", 0) + "", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));
        } else {
            // The SearchBody stores appTypeId and sortOrder as text, so both pass through
            // Integer.parseInt. The setAppTypeId call from the preference further down runs later,
            // so its value is the one that stays.
            paramssubCategoryProducts.setAppTypeId(Integer.parseInt(searchBody.getAppTypeId()));
            textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);
            paramssubCategoryProducts.setBrandIds(searchBody.getBrandIds());
            paramssubCategoryProducts.setPriceAs(searchBody.getPriceAs());
            paramssubCategoryProducts.setProductIds(searchBody.getProductIds());
            paramssubCategoryProducts.setDiscountId(searchBody.getDiscountId());
            paramssubCategoryProducts.setCustomerId(searchBody.getCustomerId());
            paramssubCategoryProducts.setJustDiscounted(searchBody.getJustDiscounted());
            paramssubCategoryProducts.setJustFavorite(searchBody.getJustFavorite());
            paramssubCategoryProducts.setPriceTa(searchBody.getPriceTa());
            paramssubCategoryProducts.setCategoryId(searchBody.getCategoryId());
            paramssubCategoryProducts.setStock(searchBody.getStock());
            paramssubCategoryProducts.setSortOrder(Integer.parseInt(searchBody.getSortOrder()));
            paramssubCategoryProducts.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramssubCategoryProducts.setAndroidVersion(Build.VERSION.SDK_INT + "");
            paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            paramssubCategoryProducts.setJustBought(searchBody.getJustBought());
            paramssubCategoryProducts.setCityId(searchBody.getCityId());
            paramssubCategoryProducts.setSearchField(searchBody.getSearchField());

            // The category request takes a single brand: the first entry of the SearchBody list,
            // or 0 when the list is empty. For example, [7, 9] sends "7", and [] sends "0".
            int brandId = 0;
            if (searchBody.getBrandIds().size() > 0) {
                brandId = searchBody.getBrandIds().get(0);
            }

            psubCategoryProducts.getMainCategory(searchBody.getCategoryId() + "", searchBody.getAppTypeId(), brandId + "", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));
        }

        // The full-screen spinner stays up until getsubCategoryProductsSuccess or
        // getsubCategoryProductsFailed hides it.
        relativeLayoutProgress.setVisibility(View.VISIBLE);
        psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, 0, BASE_PARAMS.SEARCH_COUNT);

        textViewSearchTxt.setText(getActivity().getIntent().getStringExtra("parentName"));
    }

    /**
     * Public entry point that reruns the query from intent extras and the current search text. An
     * empty field falls back to clearSearch, which also handles the SearchBody case. Otherwise it
     * matches clearSearch's no-SearchBody branch, but it also resets BASE_PARAMS.CATEGORY_ID to 0
     * and does not request the category strip.
     */
    public void doSearchWithParams() {
        if (editTextSearchField.getText().toString().equals("")) {
            clearSearch();
            return;
        }
        psubCategoryProducts.clearLastSearch();
        recyclerViewsubCategoryProducts.removeAllViews();
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int currentPage) {
                showProgressView();
                psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, currentPage, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        recyclerViewsubCategoryProducts.setOnScrollListener(endlessRecyclerOnScrollListener);

        // A new object here too, so nothing from the previous query survives. The listener just
        // attached reads the field and so pages through this query.
        paramssubCategoryProducts = new ParamsProducts();
        paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        BASE_PARAMS.MIN_PRICE = 0;
        BASE_PARAMS.MAX_PRICE = 0;
        BASE_PARAMS.CATEGORY_ID = 0;
        BASE_PARAMS.AVAILABLE = false;
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(getActivity().getIntent().getIntExtra("brandId", 0));
        if (brandIds.get(0) == 0) {
            brandIds.clear();
        }
        textViewSortTitle.setText("ترتیب نمایش : " + BASE_PARAMS.SORT_ORDER_TEXT);

        paramssubCategoryProducts.setBrandIds(brandIds);
        paramssubCategoryProducts.setPriceAs(BASE_PARAMS.MIN_PRICE);
        paramssubCategoryProducts.setProductIds(new ArrayList<>());
        paramssubCategoryProducts.setDiscountId(0);
        paramssubCategoryProducts.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        paramssubCategoryProducts.setJustDiscounted(getActivity().getIntent().getIntExtra("justDiscounted", 0));
        paramssubCategoryProducts.setJustFavorite(getActivity().getIntent().getIntExtra("justFavorite", 0));
        paramssubCategoryProducts.setPriceTa(BASE_PARAMS.MAX_PRICE);
        paramssubCategoryProducts.setCategoryId(getActivity().getIntent().getIntExtra("parentId", 0));
        paramssubCategoryProducts.setStock(BASE_PARAMS.AVAILABLE);
        paramssubCategoryProducts.setSortOrder(BASE_PARAMS.SORT_ORDER_ID);

        paramssubCategoryProducts.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramssubCategoryProducts.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramssubCategoryProducts.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        paramssubCategoryProducts.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        paramssubCategoryProducts.setJustBought(getActivity().getIntent().getIntExtra("justBought", 0));
        paramssubCategoryProducts.setCityId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CITY_ID, "1")));
        paramssubCategoryProducts.setSearchField(editTextSearchField.getText().toString());

        relativeLayoutProgress.setVisibility(View.VISIBLE);
        psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, 0, BASE_PARAMS.SEARCH_COUNT);
    }

    /**
     * The visibility rules below run in order, and later steps overwrite earlier ones. The brand
     * filter is first set from the result count, then from hideBrandFilter, then from the
     * "brandId" extra, and finally hidden whenever searchBody is set. For example, with brandId 5
     * and no SearchBody, the filter ends up GONE whatever hideBrandFilter says.
     */
    @Override
    public void getsubCategoryProductsSuccess(boolean hideBrandFilter, boolean isFilterActive) {

        // Adapter and expand or collapse updates are skipped when the fragment has no context,
        // such as after it is detached. The visibility steps after this block run either way.
        if (getContext() != null) {
            adapterFilterBrands.notifyDataSetChanged();

            adapterRecSearchsubCategoryProductsGrid.notifyDataSetChanged();
            if (adapterRecSearchsubCategoryProductsGrid.getItemCount() > 0) {
                relativeLayoutBrandFilter.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.setVisibility(View.GONE);
            } else {
                relativeLayoutBrandFilter.setVisibility(View.GONE);
                linearLayoutEmptyState.setVisibility(View.VISIBLE);
                linearLayoutEmptyState.scheduleLayoutAnimation();
            }
            relativeLayoutProgress.setVisibility(View.GONE);
            hideProgressView();

            if (hideBrandFilter) {
                relativeLayoutBrandFilter.setVisibility(View.GONE);
            } else {
                relativeLayoutBrandFilter.setVisibility(View.VISIBLE);
            }

            // isFilterActive opens the expandable filter panel, and false closes it, on every
            // successful load.
            if (isFilterActive) {
                expandableLayout.expand();
            } else {
                expandableLayout.collapse();
            }
        }
        relativeLayoutProgress.setVisibility(View.GONE);
        recyclerViewsubCategoryProducts.setVisibility(View.VISIBLE);
        recyclerViewCategory.setVisibility(View.VISIBLE);

        // An empty result hides the category strip, but the block below can show it again. For
        // example, with 0 products, 3 categories and no just* extras, the strip ends up VISIBLE.
        if (adapterRecSearchsubCategoryProductsGrid.getItemCount() == 0) {
            linearLayoutEmptyState.setVisibility(View.VISIBLE);
            relativeLayoutCategory.setVisibility(View.GONE);
        } else {
            linearLayoutEmptyState.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            if (getActivity().getIntent().getIntExtra("brandId", 0) != 0) {
                relativeLayoutBrandFilter.setVisibility(View.GONE);
            } else {
                relativeLayoutBrandFilter.setVisibility(View.VISIBLE);
            }

            // The category strip shows only when none of the justFavorite, justBought or
            // justDiscounted extras is non-zero and the category adapter has at least one item.
            if (getActivity().getIntent().getIntExtra("justFavorite", 0) == 0 && getActivity().getIntent().getIntExtra("justBought", 0) == 0 && getActivity().getIntent().getIntExtra("justDiscounted", 0) == 0) {
                if (adapterCategory.getItemCount() == 0) {
                    relativeLayoutCategory.setVisibility(View.GONE);
                } else {
                    relativeLayoutCategory.setVisibility(View.VISIBLE);
                }
            } else {
                relativeLayoutCategory.setVisibility(View.GONE);
            }
        }

        // In SearchBody mode the toolbar replaces the search card and label, and the brand filter
        // is forced GONE. Without a SearchBody it is the reverse.
        if (searchBody == null) {
            toolbar.setVisibility(View.GONE);
            textViewSearchTxt.setVisibility(View.VISIBLE);
            cardViewSearch.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            textViewSearchTxt.setVisibility(View.GONE);
            cardViewSearch.setVisibility(View.GONE);
            relativeLayoutBrandFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void getsubCategoryProductsFailed(String msg, int code) {
        relativeLayoutProgress.setVisibility(View.GONE);
        hideProgressView();
        Utils.createToast(getActivity(), msg);
    }

    @Override
    public void showProgress() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * The quantity dialog that is currently open. The add-to-cart and validation callbacks dismiss
     * it, and they null-check it because they can run before any dialog was created.
     */
    AlertDialog dialogCounter;

    @Override
    public void addToCartSimilarSuccess(int pos, AddToCart addToCart) {
        if (getContext() == null) return;
        adapterRecSearchsubCategoryProductsGrid.notifyDataSetChanged();
        textViewBasketBadge.setText(addToCart.getCountInBasket() + "");
        if (addToCart.getCountInBasket() == 0) {
            textViewBasketBadge.setVisibility(View.GONE);
        } else {
            textViewBasketBadge.setVisibility(View.VISIBLE);
        }
        // The broadcast carries the new count under "count". setPackage limits delivery to
        // receivers inside this app's package.
        Intent basket = new Intent("updateBadge");
        basket.setPackage(getContext().getPackageName());
        basket.putExtra("count", addToCart.getCountInBasket());
        getContext().sendBroadcast(basket);

        hideProgress();
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
    }

    @Override
    public void addToCartSimilarFailed(String msg, int code, int pos) {
        if (getContext() == null) return;
        // Only the failed row at pos is redrawn, so it shows its state from before the add-to-cart
        // attempt while the other rows stay as they are.
        adapterRecSearchsubCategoryProductsGrid.notifyItemChanged(pos);
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, code, false);
        hideProgress();
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
    }

    @Override
    public void refreshRow() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showImageDialog(String imgUrl) {
        LayoutInflater inflaterNewTag = LayoutInflater.from(getContext());
        View subviewNewTag = inflaterNewTag.inflate(R.layout.dialog_image, null);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builderDialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the dialog layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnYes = subviewNewTag.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ZoomageView imageView = subviewNewTag.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(imgUrl.replace("/Small/" , "/Large/")).placeholder(R.drawable.placeholder).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

        imageView.setZoomable(Utils.getBooleanPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_ZOOMABLE_IMAGE, true));
        dialog.setView(subviewNewTag);
        dialog.show();
    }

    @Override
    public void getMainCategorySuccess() {
        adapterCategory.notifyDataSetChanged();
        if (adapterCategory.getItemCount() == 0) {
            relativeLayoutCategory.setVisibility(View.GONE);
        } else {
            relativeLayoutCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMainCategoryFailed(String msg) {
        if (getContext() == null) return;
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, 0, false);
    }

    @Override
    public void doSearchWithNewParams(ParamsProducts paramssubCategoryProducts) {
        psubCategoryProducts.clearLastSearch();
        recyclerViewsubCategoryProducts.removeAllViews();
        this.paramssubCategoryProducts = paramssubCategoryProducts;
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager, 0) {
            @Override
            public void onLoadMore(int currentPage) {
                showProgressView();
                psubCategoryProducts.getsubCategoryProducts(FragmentSubCategoryProducts.this.paramssubCategoryProducts, currentPage, BASE_PARAMS.SEARCH_COUNT);
            }
        };
        recyclerViewsubCategoryProducts.setOnScrollListener(endlessRecyclerOnScrollListener);
        psubCategoryProducts.getsubCategoryProducts(paramssubCategoryProducts, 0, BASE_PARAMS.SEARCH_COUNT);
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void productNotAvailable(String msg) {
        Utils.createToast(getActivity(), msg);
    }

    @Override
    public int getBrandId() {
        return getActivity().getIntent().getIntExtra("brandId", 0);
    }

    @Override
    public void showCounterDialog(ProductList productList, int pos) {
        // Cleared so that Confirm does not send a choice left over from an earlier dialog.
        selectedPos = "";
        LayoutInflater inflaterNewTag = LayoutInflater.from(getContext());
        View subviewNewTag = inflaterNewTag.inflate(R.layout.dialog_add_counter_new, null);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(getContext());
        dialogCounter = builderDialog.create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView imageView = subviewNewTag.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(productList.getImageUrl()).placeholder(R.drawable.placeholder).into(imageView);

        // These dialog views are kept in fields because validateCountSuccess switches the dialog
        // between text-box mode and list mode after the network reply.
        textViewDec = subviewNewTag.findViewById(R.id.txt_count_counter);
        TextView textViewName = subviewNewTag.findViewById(R.id.txt_name);
        textViewName.setText(productList.getProductName());
        TextView textViewCounter = subviewNewTag.findViewById(R.id.txt_title_counter);
        textViewCounter.setText(productList.getUnitName());

        EditText editTextCount = subviewNewTag.findViewById(R.id.edittext_count);
        editTextCount.setHint("تعداد");

        linearLayoutRec = subviewNewTag.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext = subviewNewTag.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector = subviewNewTag.findViewById(R.id.layout_progress_dialog);

        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);

        Button btnAddCount = subviewNewTag.findViewById(R.id.btn_add_count);
        btnAddCount.setOnClickListener(v -> {
            if (!editTextCount.getText().toString().equals("")) {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(productList.getProductRef());
                // The typed text must parse as a float, for example "2.5" becomes 2.5f; anything
                // else makes Float.parseFloat throw NumberFormatException.
                paramsValidator.setSelection(Float.parseFloat(editTextCount.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                psubCategoryProducts.validateCount(paramsValidator, pos, productList);

                // The dialog's own spinner stays visible until validateCountSuccess or
                // validateCountFailed runs.
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                Utils.hideDialogKeyboard(getActivity(), editTextCount);
            } else {
                editTextCount.setError(getString(R.string.enter_selected_tedad));
            }
        });

        TextView textViewMsgToast = subviewNewTag.findViewById(R.id.txt_msg_toast);
        Button btnConfirmCounter = subviewNewTag.findViewById(R.id.btn_confirm_counter);
        btnConfirmCounter.setOnClickListener(v -> {
            // With nothing chosen, a non-empty option list shows a message and vibrates, while an
            // empty list simply closes the dialog.
            if (selectedPos.equals("")) {
                if (adapterCounterSelector.getItemCount() > 0) {
                    textViewMsgToast.setText(getString(R.string.no_selected_tedad));
                    textViewMsgToast.setVisibility(View.VISIBLE);
                    Utils.createVibrate(getContext());
                } else {
                    dialogCounter.dismiss();
                }
            } else {
                ParamsValidator paramsValidator = new ParamsValidator();
                paramsValidator.setProductId(productList.getProductRef());
                // selectedPos holds the chosen option as text and is parsed the same way as a
                // typed amount.
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(Build.VERSION.SDK_INT + "");
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                psubCategoryProducts.validateCount(paramsValidator, pos, productList);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                Utils.createVibrateFeedback(getContext());
            }
        });

        recyclerViewDialog = subviewNewTag.findViewById(R.id.rec_counter_checker);
        // A new adapter is built for each dialog, so notifySelectionRec and validateCountSuccess
        // always refresh the list of the dialog that is currently open.
        adapterCounterSelector = new AdapterCounterSelectorProductCat(psubCategoryProducts);
        recyclerViewDialog.setAdapter(adapterCounterSelector);

        Utils.requestFocus(getContext(), editTextCount);

        dialogCounter.setView(subviewNewTag);
        dialogCounter.show();

        // The dismiss listener is set after show. Closing the dialog in any way asks the activity
        // to keep the soft keyboard hidden.
        dialogCounter.setOnDismissListener(dialog -> {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
    }

    @Override
    public void notifySelectionRec() {
        adapterCounterSelector.notifyDataSetChanged();
    }

    /**
     * Dialog views and the option adapter are assigned only in showCounterDialog, so the callbacks
     * that use them expect a quantity dialog to have been opened first.
     */
    RecyclerView recyclerViewDialog;
    AdapterCounterSelectorProductCat adapterCounterSelector;
    LinearLayout linearLayoutRec, linearLayoutEdittext, linearLayoutProgressSelector;
    TextView textViewDec;
    /**
     * The chosen option as text; "" means nothing is chosen yet.
     */
    private String selectedPos = "";

    @Override
    public void selectSelection(String s) {
        selectedPos = s;
    }

    @Override
    public void changeRecPos(int pos) {
    }

    @Override
    public void validateCountSuccess(ResponseCountValidate responseCountValidate, int pos, ProductList productList) {
        if (responseCountValidate.getResponse().getIsCorrect()) {
            psubCategoryProducts.changeCount(productList, true, Float.parseFloat(responseCountValidate.getResponse().getSelectOptions().get(0).getSelectOptions()), pos, Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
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

    @Override
    public void validateCountFailed(String message, int errorType) {
        if (dialogCounter != null) {
            dialogCounter.dismiss();
        }
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, errorType, false);
    }

    @Override
    public void getBasketBadgeSuccess(Integer integer) {
        if (getContext() != null) {
            textViewBasketBadge.setText(integer + "");
            if (integer == 0) {
                textViewBasketBadge.setVisibility(View.GONE);
            } else {
                textViewBasketBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBasketBadgeFailed(String s) {
        Utils.createToast(getActivity(), s);
    }
}
