/*
 * Shows a list of Banners in rows inflated from row_offer_banner_inside and loads each banner's
 * image into the row's imageView at the size the loader chooses, without fit(). Tapping the image
 * opens the banner's link through an ACTION_VIEW intent if it has one. Failing that, if the banner
 * has a search body, the tap starts ActivitySubCategoryProducts with the title and search body.
 * Load failures are only logged.
 */
package com.ixvoria.api.homePage.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.models.Banners;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderOfferBannerInside;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.PicassoClient;
import com.squareup.picasso.Callback;

import java.util.List;

public class AdapterScrollableOfferBannersInside extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The caller's list, used directly for size and item lookups, so it has to stay non-null for
     * the adapter's lifetime.
     */
    private List<Banners> bannersList;
    private Context context;
    
    public AdapterScrollableOfferBannersInside(Context context, List<Banners> bannersList){
        this.bannersList = bannersList;
        this.context = context;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer_banner_inside, parent, false);
        return new ViewHolderOfferBannerInside(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderOfferBannerInside rowHolder = (ViewHolderOfferBannerInside) holder;

        // Attached to the image view, not the whole row, so the row's other areas do not react to
        // taps.
        rowHolder.imageView.setOnClickListener(view -> {
            // The order decides priority: when both fields are set, the link wins; when both are
            // null, nothing is started.
            if (bannersList.get(position).getLink() != null){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannersList.get(position).getLink()));
                context.startActivity(intent);
            } else if (bannersList.get(position).getSearchBody() != null){
                // The banner title, not a name field, becomes the "title" extra, matching the
                // scrollable banner adapter.
                context.startActivity(new Intent(context, ActivitySubCategoryProducts.class)
                        .putExtra("title", bannersList.get(position).getTitle())
                        .putExtra("SearchBody", bannersList.get(position).getSearchBody()));
            }
        });

        // No fit() here, unlike the scrollable banner adapter, so the image is not resized to the
        // view's bounds by this request.
        PicassoClient.getInstance(context).load(bannersList.get(position).getImage()).into(rowHolder.imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // Errors are printed only; there is no fallback image and no retry.
                e.printStackTrace();
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return bannersList.size();
    }
}
