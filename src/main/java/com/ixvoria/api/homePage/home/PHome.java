/*
 * Acts as the presenter for a home feed made of typed sections. It forwards home, basket-badge and
 * device-info requests to an MHome model and relays results from the model to the IVHome view.
 * MHome holds the loaded section list, and every onBindViewHolder method reads its entry through
 * getHomePos(position). Each bind method casts the holder to one section's view holder type and
 * fills it from that entry. Taps on banners and action tiles open browser, order or product-list
 * screens, or switch the ActivityMainPage bottom tab.
 */
package com.ixvoria.api.homePage.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixvoria.api.R;
import com.ixvoria.api.browser.ActivityBrowser;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.home.adapters.AdapterBrandsList;
import com.ixvoria.api.homePage.home.adapters.AdapterCategorysList;
import com.ixvoria.api.homePage.home.adapters.AdapterProductList;
import com.ixvoria.api.homePage.home.adapters.AdapterScrollableBannersInside;
import com.ixvoria.api.homePage.home.adapters.AdapterScrollableOfferBannersInside;
import com.ixvoria.api.homePage.home.models.Actions;
import com.ixvoria.api.homePage.home.models.Banners;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.models.ProductList;
import com.ixvoria.api.homePage.home.models.ResponseParamsHome;
import com.ixvoria.api.homePage.home.models.Video;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderActions;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderBrandsParent;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderCategoryParent;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderDeliveryTime;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderOfferBanners;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderProductsParent;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderScrollableBanner;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderSingleBanner;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderThreeActions;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderTwoBanner;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderVideos;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.orders.ActivityOrder;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.ScrollingLinearLayoutManager;
import com.ixvoria.api.others.customViews.SwipeTask;
import com.ixvoria.api.others.customViews.androidcountdown.Counter;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Sits between IVHome and MHome. Network results reach the view only through this class's success
 * and failure methods, which MHome calls back.
 */
public class PHome implements IPHome
{
    /**
     * Built in the constructor with this presenter as its callback target. It also holds the
     * section data that every bind method reads by position.
     */
    private MHome mHome;
    private IVHome ivHome;
    private Context context;
    /**
     * Used only by startActionActivity, for action codes 5, 7 and 8, to switch the main page's
     * bottom tab instead of starting a new activity.
     */
    private ActivityMainPage activityMainPage;

    public PHome(IVHome ivHome, ActivityMainPage activityMainPage) {
        // Taken from the view once and kept. Every Picasso load, startActivity call and layout
        // manager in this class uses it.
        this.context = ivHome.getContext();
        this.ivHome = ivHome;
        this.activityMainPage = activityMainPage;
        // Created last, after context and ivHome are set, because callbacks from MHome go back
        // through this object to ivHome.
        mHome = new MHome(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getHome(String appTypeId, String deviceId, String customerId) {
        // Returns right away. The outcome arrives later through getHomeSuccess or getHomeFailed.
        mHome.getHome(appTypeId, deviceId, customerId);
    }

    @Override
    public void getHomeSuccess() {
        // Carries no data. The loaded sections stay in mHome and are read through getListSize,
        // getListParams and the bind methods.
        ivHome.getHomeSuccess();
    }

    @Override
    public void getHomeFailed(String error) {
        ivHome.getHomeFailed(error);
    }

    @Override
    public void getBasketBadge(ParamsBadge paramsBadge) {
        // The result comes back as getBasketBadgeSuccess with an Integer count, or as
        // getBasketBadgeFailed with a message.
        mHome.getBasketBadge(paramsBadge);
    }

    @Override
    public void getBasketBadgeSuccess(Integer integer) {
        ivHome.getBasketBadgeSuccess(integer);
    }

    @Override
    public void getBasketBadgeFailed(String error) {
        ivHome.getBasketBadgeFailed(error);
    }

    @Override
    public void sendInfoToServer(String deviceId,
                                 String customerId,
                                 String deviceName,
                                 String appVersion,
                                 String date,
                                 String firebaseToken) {
        // Passes all six values to the model unchanged. This presenter has no success or failure
        // callback for this request.
        mHome.sendInfoToServer(deviceId, customerId, deviceName, appVersion, date, firebaseToken);
    }

    /**
     * The number of home sections the model currently holds.
     */
    public int getListSize() {
        return mHome.getListSize();
    }

    /**
     * Returns the model's int value for the section at position, with no mapping done here.
     */
    public int getListParams(int position) {
        return mHome.getListParams(position);
    }

    /**
     * Binds nothing when the offer banner list is empty. Otherwise it builds a horizontal
     * auto-scrolling carousel with a page indicator and snapping.
     */
    public void onBindViewHolderOfferBanner(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Banners> banners = response.getOfferBanner();
        ViewHolderOfferBanners viewHolderOfferBanners = (ViewHolderOfferBanners) holder;
        if (banners.size() > 0) {
            viewHolderOfferBanners.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            AdapterScrollableOfferBannersInside adapterScrollableOfferBannersInside = new AdapterScrollableOfferBannersInside(getContext(), banners);
            // This manager replaces the one set just above, and the SwipeTask below also receives
            // it to drive the carousel.
            ScrollingLinearLayoutManager scrollingLinearLayoutManager = new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false, 150);
            viewHolderOfferBanners.recyclerView.setLayoutManager(scrollingLinearLayoutManager);
            viewHolderOfferBanners.recyclerView.setAdapter(adapterScrollableOfferBannersInside);
            viewHolderOfferBanners.scrollingPagerIndicator.attachToRecyclerView(viewHolderOfferBanners.recyclerView);
            // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has an OnFlingListener. A recycled holder bound a second time
            // would already have one, so the helper is attached only once.
            if (viewHolderOfferBanners.recyclerView.getOnFlingListener() == null) {
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(viewHolderOfferBanners.recyclerView);
            }
            // A new SwipeTask is built on each bind, from the same RecyclerView, adapter and
            // layout manager, and starts the carousel.
            new SwipeTask(viewHolderOfferBanners.recyclerView , adapterScrollableOfferBannersInside , scrollingLinearLayoutManager).playCarousel();
        }
    }

    public void onBindViewHolderDeliveryTime(final RecyclerView.ViewHolder holder , int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        ViewHolderDeliveryTime viewHolderDeliveryTime = (ViewHolderDeliveryTime) holder;
        // Shows the delivery-time text over a background image loaded by Picasso. Only the text
        // view responds to taps.
        viewHolderDeliveryTime.textViewDeliveryTime.setText(response.getDeliveryTime().getDeliveryTime());
        PicassoClient.getInstance(getContext()).load(response.getDeliveryTime().getBackground()).into(viewHolderDeliveryTime.imageView);
        // The link is read when the tap happens, not when the row is bound, and is passed to
        // ActivityBrowser under the "link" extra.
        viewHolderDeliveryTime.textViewDeliveryTime.setOnClickListener(s -> {
            getContext().startActivity(new Intent(getContext() , ActivityBrowser.class)
            .putExtra("link" , response.getDeliveryTime().getLink()));
        });
    }

    /**
     * Uses only the first banner in the list and binds nothing when the list is empty.
     */
    public void onBindViewHolderSingleBanner(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Banners> banner = response.getSingleBanner();
        ViewHolderSingleBanner viewHolderBanners = (ViewHolderSingleBanner) holder;
        if (banner.size() >  0) {
            // A link takes priority and is opened with ACTION_VIEW by whatever app handles the
            // URI. Without a link, a SearchBody opens ActivitySubCategoryProducts with the title
            // and SearchBody. If both are null, the tap does nothing.
            viewHolderBanners.imageView.setOnClickListener(view -> {
                if (banner.get(0).getLink() != null){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.get(0).getLink()));
                    context.startActivity(browserIntent);
                } else if (banner.get(0).getSearchBody() != null){
                    context.startActivity(new Intent(context, ActivitySubCategoryProducts.class)
                            .putExtra("title", banner.get(0).getTitle())
                            .putExtra("SearchBody", banner.get(0).getSearchBody()));
                }
            });
            PicassoClient.getInstance(getContext()).load(banner.get(0).getImage()).into(viewHolderBanners.imageView);
        }
    }

    public void onBindViewHolderTwoBanner(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Banners> banner = response.getTwoBanner();
        ViewHolderTwoBanner viewHolderBanners = (ViewHolderTwoBanner) holder;
        // Needs at least two banners. With only one, nothing is bound. Entries after index 1 are
        // ignored.
        if (banner.size() > 1) {
            viewHolderBanners.imageViewLeft.setOnClickListener(view -> {
                if (banner.get(0).getLink() != null){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.get(0).getLink()));
                    context.startActivity(browserIntent);
                } else if (banner.get(0).getSearchBody() != null){
                    context.startActivity(new Intent(context, ActivitySubCategoryProducts.class)
                            .putExtra("title", banner.get(0).getTitle())
                            .putExtra("SearchBody", banner.get(0).getSearchBody()));
                }
            });
            PicassoClient.getInstance(getContext()).load(banner.get(0).getImage()).into(viewHolderBanners.imageViewLeft);
            // Follows the same link-first, then SearchBody rule as the left image, applied to the
            // second banner.
            viewHolderBanners.imageViewRight.setOnClickListener(view -> {
                if (banner.get(1).getLink() != null){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.get(1).getLink()));
                    context.startActivity(browserIntent);
                } else if (banner.get(1).getSearchBody() != null){
                context.startActivity(new Intent(context, ActivitySubCategoryProducts.class)
                        .putExtra("title", banner.get(1).getTitle())
                        .putExtra("SearchBody", banner.get(1).getSearchBody()));
            }
        });
            PicassoClient.getInstance(getContext()).load(banner.get(1).getImage()).into(viewHolderBanners.imageViewRight);
        }
    }

    /**
     * Unlike the other banner sections, this one has no size check. The list goes to the inner
     * adapter as it is, even when empty.
     */
    public void onBindViewHolderScrollBanner(final RecyclerView.ViewHolder holder , int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Banners> banners = response.getScrollBanner();
        ViewHolderScrollableBanner viewHolderScrollableBanner = (ViewHolderScrollableBanner) holder;
        viewHolderScrollableBanner.recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewHolderScrollableBanner.recyclerView.setAdapter(
                new AdapterScrollableBannersInside(getContext(), banners));
    }

    public void onBindViewHolderVideos(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        Video video = response.getVideo();
        ViewHolderVideos viewHolderVideos = (ViewHolderVideos) holder;
        // Sets the video source from the section's link, with an empty map as the second argument.
        viewHolderVideos.andExoPlayerView.setSource(video.getVideoLink() , new HashMap<>());
        // Finds the built-in enter-fullscreen button inside the player view and removes it from
        // the layout.
        viewHolderVideos.andExoPlayerView.findViewById(R.id.exo_enter_fullscreen)
                .setVisibility(View.GONE);
    }

    /**
     * Reuses the four-slot ViewHolderActions and shows the two actions in the middle slots 2 and
     * 3.
     */
    public void onBindViewHolderTwoAction(final RecyclerView.ViewHolder holder , int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Actions> actions = response.getTwoLineAction();
        ViewHolderActions viewHolderActions = (ViewHolderActions) holder;
        // INVISIBLE still keeps a view's space, so hiding slots 1 and 4 this way keeps slots 2 and
        // 3 in their places. These two slots are hidden even when fewer than two actions arrive.
        viewHolderActions.layoutAction1.setVisibility(View.INVISIBLE);
        viewHolderActions.layoutAction4.setVisibility(View.INVISIBLE);
        // Needs at least two actions. Action 0 fills slot 2 and action 1 fills slot 3, and any
        // extra actions are ignored.
        if (actions.size() >= 2) {
            viewHolderActions.textViewAction2.setText(actions.get(0).getName());
            viewHolderActions.textViewAction3.setText(actions.get(1).getName());
            PicassoClient.getInstance(getContext()).load(actions.get(0).getImage()).into(viewHolderActions.imageViewAction2);
            PicassoClient.getInstance(getContext()).load(actions.get(1).getImage()).into(viewHolderActions.imageViewAction3);
            viewHolderActions.layoutAction2.setOnClickListener(s-> startActionActivity(actions.get(0)));
            viewHolderActions.layoutAction3.setOnClickListener(s-> startActionActivity(actions.get(1)));
        }
    }

    public void onBindViewHolderThreeAction(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Actions> actions = response.getThreeLineAction();
        ViewHolderThreeActions viewHolderActions = (ViewHolderThreeActions) holder;
        // Needs at least three actions, and actions 0 to 2 map to slots 1 to 3 in order. With
        // fewer, the holder is left as it was.
        if (actions.size() >= 3) {
            viewHolderActions.textViewAction1.setText(actions.get(0).getName());
            viewHolderActions.textViewAction2.setText(actions.get(1).getName());
            viewHolderActions.textViewAction3.setText(actions.get(2).getName());

            PicassoClient.getInstance(getContext()).load(actions.get(0).getImage()).into(viewHolderActions.imageViewAction1);
            PicassoClient.getInstance(getContext()).load(actions.get(1).getImage()).into(viewHolderActions.imageViewAction2);
            PicassoClient.getInstance(getContext()).load(actions.get(2).getImage()).into(viewHolderActions.imageViewAction3);

            viewHolderActions.layoutAction1.setOnClickListener(s-> startActionActivity(actions.get(0)));
            viewHolderActions.layoutAction2.setOnClickListener(s-> startActionActivity(actions.get(1)));
            viewHolderActions.layoutAction3.setOnClickListener(s-> startActionActivity(actions.get(2)));
        }
    }

    /**
     * Uses the same holder type as the two-action section but changes no slot visibility. Actions
     * 0 to 3 fill slots 1 to 4 when at least four are present.
     */
    public void onBindViewHolderFourAction(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        List<Actions> actions = response.getFourLineAction();
        ViewHolderActions viewHolderActions = (ViewHolderActions) holder;
        if (actions.size() >= 4) {
            viewHolderActions.textViewAction1.setText(actions.get(0).getName());
            viewHolderActions.textViewAction2.setText(actions.get(1).getName());
            viewHolderActions.textViewAction3.setText(actions.get(2).getName());
            viewHolderActions.textViewAction4.setText(actions.get(3).getName());

            PicassoClient.getInstance(getContext()).load(actions.get(0).getImage()).into(viewHolderActions.imageViewAction1);
            PicassoClient.getInstance(getContext()).load(actions.get(1).getImage()).into(viewHolderActions.imageViewAction2);
            PicassoClient.getInstance(getContext()).load(actions.get(2).getImage()).into(viewHolderActions.imageViewAction3);
            PicassoClient.getInstance(getContext()).load(actions.get(3).getImage()).into(viewHolderActions.imageViewAction4);

            viewHolderActions.layoutAction1.setOnClickListener(s-> startActionActivity(actions.get(0)));
            viewHolderActions.layoutAction2.setOnClickListener(s-> startActionActivity(actions.get(1)));
            viewHolderActions.layoutAction3.setOnClickListener(s-> startActionActivity(actions.get(2)));
            viewHolderActions.layoutAction4.setOnClickListener(s-> startActionActivity(actions.get(3)));
        }
    }

    /**
     * Picks a destination from the action's numeric code. Code 1 opens orders. Codes 2, 3 and 6
     * open ActivitySubCategoryProducts filtered by justFavorite, justBought or justDiscounted,
     * with the action name as parentName. Code 4 opens ActivityBrowser with the description as the
     * link. Codes 5, 7 and 8 switch the bottom tab. Any other code does nothing.
     */
    private void startActionActivity(Actions action) {
        // equals(1) boxes the literal to Integer, so a code only matches when getAction returns an
        // Integer with that value. A null code throws NullPointerException here.
        if (action.getAction().equals(1))
            getContext().startActivity(new Intent(getContext(), ActivityOrder.class));

        else if (action.getAction().equals(2))
            getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class)
                    .putExtra("justFavorite", 1)
                    .putExtra("parentName", action.getName()));

        else if (action.getAction().equals(3))
            getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class)
                    .putExtra("justBought", 1)
                    .putExtra("parentName", action.getName()));

        else if (action.getAction().equals(4))
            getContext().startActivity(new Intent(getContext(), ActivityBrowser.class)
                    .putExtra("link", action.getDescription()));

        else if (action.getAction().equals(5))
            activityMainPage.goToBottomPage(R.id.brand);

        else if (action.getAction().equals(6))
            getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class)
                    .putExtra("justDiscounted", 1)
                    .putExtra("parentName", action.getName()));

        else if (action.getAction().equals(7))
            activityMainPage.goToBottomPage(R.id.navigation_tarh);

        else if (action.getAction().equals(8))
            activityMainPage.goToBottomPage(R.id.navigation_cat);
    }

    /**
     * Binds a product strip: a header image, a horizontal product list, an optional background
     * color, an optional countdown timer, and a scroll position set after layout.
     */
    public void onBindViewHolderProducts(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        ProductList productList = response.getProductList();
        ViewHolderProductsParent viewHolderProductsParent = (ViewHolderProductsParent) holder;
        PicassoClient.getInstance(getContext()).load(productList.getImage()).into(viewHolderProductsParent.imageView);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewHolderProductsParent.recyclerView.setLayoutManager(horizontalLayoutManager);
        // Also gets the view's Activity in addition to the context, unlike the other inner
        // adapters in this class.
        AdapterProductList adapterProductList = new AdapterProductList(ivHome.getActivity() , getContext(), productList.getProductList());
        viewHolderProductsParent.recyclerView.setAdapter(adapterProductList);
        // A change duration of 0 and no change animations mean that updates to single items redraw
        // in place without the default cross-fade. The cast assumes the item animator is still a
        // SimpleItemAnimator, as the default one is.
        viewHolderProductsParent.recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) viewHolderProductsParent.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (productList.getSearchBody() != null){
            viewHolderProductsParent.layoutAll.setVisibility(View.GONE);
            viewHolderProductsParent.layoutAll.setOnClickListener(view -> {
            });
            viewHolderProductsParent.layoutMain.setOnClickListener(view -> {
            });
        } else viewHolderProductsParent.layoutAll.setVisibility(View.GONE);
        // Accepts only '#' followed by exactly 6 or 3 hex digits. For example, "#FF8800" matches
        // and is parsed to color both layouts, while "FF8800" without '#' leaves the backgrounds
        // unchanged.
        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
        if (pattern.matcher(productList.getBackground()).matches()) {
            int color = Color.parseColor(productList.getBackground());
            viewHolderProductsParent.horizontalScrollView.setBackgroundColor(color);
            viewHolderProductsParent.relativeLayoutParent.setBackgroundColor(color);
        } if (productList.getEndTime().equals("0"))
            viewHolderProductsParent.cardViewTimer.setVisibility(View.GONE);
        else {
            viewHolderProductsParent.cardViewTimer.setVisibility(View.VISIBLE);
            // Both times come from the server, so range is the remaining time as the server counts
            // it. For example, end 5,000,000 and current 4,400,000 give a range of 600,000.
            long range = Long.parseLong(productList.getEndTime()) - Long.parseLong(productList.getCurrentTime());
            // Adds the server-side remaining time to the device clock, in milliseconds since it is
            // added to currentTimeMillis. The countdown target therefore does not depend on the
            // device and the server agreeing on the current time. With the range above, the target
            // is device now plus 600,000 ms.
            long milseconds = System.currentTimeMillis() + range;
            // A range of 0 or less means the offer has already ended by the server's clock, so the
            // timer card is hidden again.
            if (range > 0) {
                // Passes the target as a millisecond string to Utils.convertDate along with the
                // date pattern the Counter receives.
                viewHolderProductsParent.mCounter.setDate(
                        Utils.convertDate("" + milseconds, "yyyy-MM-dd'T'HH:mm:ss"));
                viewHolderProductsParent.mCounter.setListener(new Counter.Listener() {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onTick(long l, long l1, long l2, long l3) {
                    }
                });
            } else viewHolderProductsParent.cardViewTimer.setVisibility(View.GONE);
            // Runs whenever the end time is not "0", even if the card was just hidden. A missing
            // or malformed color falls back to R.color.black.
            if (productList.getTimerTextColor() != null) {
                if (pattern.matcher(productList.getTimerTextColor()).matches()) {
                    int color = Color.parseColor(productList.getTimerTextColor());
                    viewHolderProductsParent.mCounter.setTextColor(color);
                } else
                    viewHolderProductsParent.mCounter.setTextColor(getContext().getResources().getColor(R.color.black));
            } else
                viewHolderProductsParent.mCounter.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        // fullScroll is posted so that it runs after the pending layout pass, once the scroll
        // view's content has its width. Called straight away, it could scroll before that width is
        // known.
        viewHolderProductsParent.horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                viewHolderProductsParent.horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Creates a new horizontal layout manager and category adapter on every bind, from the
     * section's category list.
     */
    public void onBindViewHolderCategory(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        ViewHolderCategoryParent viewHolderCategoryParent = (ViewHolderCategoryParent) holder;
        viewHolderCategoryParent.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewHolderCategoryParent.recyclerView.setAdapter(new AdapterCategorysList(getContext(), response.getCategoryList()));
    }

    /**
     * Same pattern as the category row, filled from the section's brand list.
     */
    public void onBindViewHolderBrands(final RecyclerView.ViewHolder holder, int position) {
        ResponseParamsHome response = mHome.getHomePos(position);
        ViewHolderBrandsParent viewHolderBrandsParent = (ViewHolderBrandsParent) holder;
        viewHolderBrandsParent.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewHolderBrandsParent.recyclerView.setAdapter(new AdapterBrandsList(getContext(), response.getBrandList()));
    }
}
