/*
 * Renders the home screen as a RecyclerView whose rows all come from PHome. The item count comes
 * from getListSize, each row's type comes from getListParams, and binding is passed to one PHome
 * method per type. The adapter keeps no list of its own. It only maps an integer code per row to a
 * layout and a view holder class, so after PHome's data changes the adapter must be notified.
 * FragmentHome does this with notifyDataSetChanged.
 */
package com.ixvoria.api.homePage.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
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

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes 0 to 11 serve both as the values that getListParams returns and as the RecyclerView
     * view types; getItemViewType passes a matching code through unchanged.
     */
    private static final int LAYOUT_OFFER_BANNER = 0;

    private static final int LAYOUT_SINGLE_BANNER = 1;
    private static final int LAYOUT_TWO_BANNER = 2;
    private static final int LAYOUT_SCROLL_BANNER = 3;

    /**
     * The two-action and four-action rows share the row_actions layout and the ViewHolderActions
     * class. They differ only in which PHome bind method fills them.
     */
    private static final int LAYOUT_TWO_ACTION = 4;
    private static final int LAYOUT_THREE_ACTION = 5;
    private static final int LAYOUT_FOUR_ACTION = 6;

    private static final int LAYOUT_PRODUCTS = 7;

    private static final int LAYOUT_CATEGORYS = 8;

    private static final int LAYOUT_BRANDS = 9;
    private static final int LAYOUT_DELIVERY_TIME = 10;

    private static final int LAYOUT_VIDEOS = 11;


    /**
     * The single source of row count, row types and row content, and it is also the object that
     * fills each holder.
     */
    private PHome pHome;

    public AdapterHome(PHome pHome) {
        this.pHome = pHome;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        // Using the parent's context keeps the list's theme.
        if (viewType == LAYOUT_OFFER_BANNER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer_banner, parent, false);
            return new ViewHolderOfferBanners(v);
        } else if (viewType == LAYOUT_SINGLE_BANNER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_banner, parent, false);
            return new ViewHolderSingleBanner(v);
        } else if (viewType == LAYOUT_TWO_BANNER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_two_banner, parent, false);
            return new ViewHolderTwoBanner(v);
        } else if (viewType == LAYOUT_SCROLL_BANNER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scroll_banner, parent, false);
            return new ViewHolderScrollableBanner(v);
        } else if (viewType == LAYOUT_TWO_ACTION) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_actions, parent, false);
            return new ViewHolderActions(v);
        } else if (viewType == LAYOUT_THREE_ACTION) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_three_actions, parent, false);
            return new ViewHolderThreeActions(v);
        } else if (viewType == LAYOUT_FOUR_ACTION) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_actions, parent, false);
            return new ViewHolderActions(v);
        } else if (viewType == LAYOUT_PRODUCTS) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products_home, parent, false);
            return new ViewHolderProductsParent(v);
        } else if (viewType == LAYOUT_CATEGORYS) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_home, parent, false);
            return new ViewHolderCategoryParent(v);
        } else if (viewType == LAYOUT_DELIVERY_TIME) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delivery_time, parent, false);
            return new ViewHolderDeliveryTime(v);
        } else if (viewType == LAYOUT_VIDEOS) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_home, parent, false);
            return new ViewHolderVideos(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands_home, parent, false);
            return new ViewHolderBrandsParent(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the type stored in the holder rather than asking PHome again. PHome gets
        // the plain ViewHolder plus its position, and each bind method must expect the holder
        // class that onCreateViewHolder made for that type. A holder of type 100 matches no branch
        // and is left unbound.
        if (holder.getItemViewType() == LAYOUT_OFFER_BANNER) {
            pHome.onBindViewHolderOfferBanner(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_SINGLE_BANNER) {
            pHome.onBindViewHolderSingleBanner(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_TWO_BANNER) {
            pHome.onBindViewHolderTwoBanner(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_SCROLL_BANNER) {
            pHome.onBindViewHolderScrollBanner(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_TWO_ACTION) {
            pHome.onBindViewHolderTwoAction(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_THREE_ACTION) {
            pHome.onBindViewHolderThreeAction(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_FOUR_ACTION) {
            pHome.onBindViewHolderFourAction(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_PRODUCTS) {
            pHome.onBindViewHolderProducts(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_CATEGORYS) {
            pHome.onBindViewHolderCategory(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_BRANDS) {
            pHome.onBindViewHolderBrands(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_DELIVERY_TIME) {
            pHome.onBindViewHolderDeliveryTime(holder, position);
        } else if (holder.getItemViewType() == LAYOUT_VIDEOS) {
            pHome.onBindViewHolderVideos(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Read again on every layout pass, so the count always follows PHome's current list.
        return pHome.getListSize();
    }

    @Override
    public int getItemViewType(int position) {

        // getListParams is called once for each comparison that runs. For example, a row with code
        // 7 runs eight comparisons before it returns LAYOUT_PRODUCTS, and an unknown code runs all
        // twelve.
        if (pHome.getListParams(position) == LAYOUT_OFFER_BANNER) {
            return LAYOUT_OFFER_BANNER;
        } else if (pHome.getListParams(position) == LAYOUT_SINGLE_BANNER) {
            return LAYOUT_SINGLE_BANNER;
        } else if (pHome.getListParams(position) == LAYOUT_TWO_BANNER) {
            return LAYOUT_TWO_BANNER;
        } else if (pHome.getListParams(position) == LAYOUT_SCROLL_BANNER) {
            return LAYOUT_SCROLL_BANNER;
        } else if (pHome.getListParams(position) == LAYOUT_TWO_ACTION) {
            return LAYOUT_TWO_ACTION;
        } else if (pHome.getListParams(position) == LAYOUT_THREE_ACTION) {
            return LAYOUT_THREE_ACTION;
        } else if (pHome.getListParams(position) == LAYOUT_FOUR_ACTION) {
            return LAYOUT_FOUR_ACTION;
        } else if (pHome.getListParams(position) == LAYOUT_PRODUCTS) {
            return LAYOUT_PRODUCTS;
        } else if (pHome.getListParams(position) == LAYOUT_CATEGORYS) {
            return LAYOUT_CATEGORYS;
        } else if (pHome.getListParams(position) == LAYOUT_BRANDS) {
            return LAYOUT_BRANDS;
        } else if (pHome.getListParams(position) == LAYOUT_DELIVERY_TIME) {
            return LAYOUT_DELIVERY_TIME;
        } else if (pHome.getListParams(position) == LAYOUT_VIDEOS) {
            return LAYOUT_VIDEOS;
        }

        // Any code outside 0 to 11 becomes 100. onCreateViewHolder then inflates the brands layout
        // for it, and onBindViewHolder binds nothing.
        return 100;
    }
}
