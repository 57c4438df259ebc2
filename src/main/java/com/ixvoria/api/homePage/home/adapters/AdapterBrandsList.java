/*
 * Binds a list of Brands to RecyclerView rows inflated from row_brands_inner. Each bind loads the
 * brand's image into the row's imageView and sets a tap handler that opens
 * ActivitySubCategoryProducts with the brand's name as the "title" extra and its search body as
 * the "SearchBody" extra. The list is kept by reference, so the caller's later changes show up
 * once the adapter is notified.
 */
package com.ixvoria.api.homePage.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.home.models.Brands;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderRecBrands;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.PicassoClient;

import java.util.List;

public class AdapterBrandsList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Kept as the caller's own instance; getItemCount calls size() on it, so it must not be null.
     */
    private List<Brands> brandsList;
    private Context context;
    
    public AdapterBrandsList(Context context, List<Brands> brandsList){
        this.brandsList = brandsList;
        this.context = context;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands_inner, parent, false);
        return new ViewHolderRecBrands(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecBrands rowHolder = (ViewHolderRecBrands) holder;

        // Loads the image for the item at this position through the loader from PicassoClient,
        // replacing whatever image the recycled row showed before.
        PicassoClient.getInstance(context).load(brandsList.get(position).getImage()).into(rowHolder.imageView);

        // Set again on every bind because rows are recycled, which replaces the handler left from
        // the item the view showed last.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySubCategoryProducts.class)
                    .putExtra("title", brandsList.get(position).getName())
                    .putExtra("SearchBody", brandsList.get(position).getSearchBody());
            context.startActivity(intent);
        });
    }
    
    @Override
    public int getItemCount() {
        return brandsList.size();
    }
}
