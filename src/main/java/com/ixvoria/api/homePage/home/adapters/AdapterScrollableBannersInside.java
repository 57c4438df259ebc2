/*
 * Shows a list of Banners in rows inflated from row_scroll_banner_inside, loading each banner's
 * image with fit() so it is sized to the row's imageView. A tap on the image opens the banner's
 * link through an ACTION_VIEW intent when a link is present. Otherwise, when the banner has a
 * search body, the tap starts ActivitySubCategoryProducts with the banner title and search body as
 * extras. Image load errors are only printed.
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
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderScrollableBannerInside;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.PicassoClient;
import com.squareup.picasso.Callback;

import java.util.List;

public class AdapterScrollableBannersInside extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Stored as passed and read at bind time and again when a tap happens; getItemCount needs it
     * non-null.
     */
    private List<Banners> bannersList;
    private Context context;
    
    public AdapterScrollableBannersInside(Context context, List<Banners> bannersList){
        this.bannersList = bannersList;
        this.context = context;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scroll_banner_inside, parent, false);
        return new ViewHolderScrollableBannerInside(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderScrollableBannerInside rowHolder = (ViewHolderScrollableBannerInside) holder;

        // The handler goes on the imageView rather than on itemView, so only taps that land on the
        // image act.
        rowHolder.imageView.setOnClickListener(view -> {
            // The link check comes first: a banner with both a link and a search body opens the
            // link, and a banner with neither does nothing on tap.
            if (bannersList.get(position).getLink() != null){
                // The link string is parsed into a Uri, and the system picks an activity that
                // handles ACTION_VIEW for it, such as a browser for a web URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannersList.get(position).getLink()));
                context.startActivity(intent);
            } else if (bannersList.get(position).getSearchBody() != null){
                context.startActivity(new Intent(context, ActivitySubCategoryProducts.class)
                        .putExtra("title", bannersList.get(position).getTitle())
                        .putExtra("SearchBody", bannersList.get(position).getSearchBody()));
            }
        });

        // fit() makes the request scale the image to the measured size of the imageView; the
        // offer-banner adapter loads without it.
        PicassoClient.getInstance(context).load(bannersList.get(position).getImage()).fit().into(rowHolder.imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // A failed load is only printed to the log; the row stays in the list and stays
                // clickable.
                e.printStackTrace();
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return bannersList.size();
    }
}
