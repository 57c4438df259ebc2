/*
 * Binds a list of Categories to RecyclerView rows inflated from row_category_sub, in the same way
 * the brand adapter binds Brands. Each bind loads the category image into the row's imageView and
 * sets a tap handler that starts ActivitySubCategoryProducts with the category name under "title"
 * and its search body under "SearchBody". The list is stored as passed, so the caller's later
 * edits show up after a notify.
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
import com.ixvoria.api.homePage.home.models.Categories;
import com.ixvoria.api.homePage.home.viewHolders.ViewHolderRecCategory;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.PicassoClient;

import java.util.List;

public class AdapterCategorysList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The caller's list, not a copy; getItemCount reads its size directly, so a null list fails on
     * the first layout pass.
     */
    private List<Categories> categoriesList;
    private Context context;
    
    public AdapterCategorysList(Context context, List<Categories> categoriesList){
        this.categoriesList = categoriesList;
        this.context = context;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_sub, parent, false);
        return new ViewHolderRecCategory(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecCategory rowHolder = (ViewHolderRecCategory) holder;

        // The image URL of the category at this position goes through the shared loader from
        // PicassoClient into the recycled row's imageView.
        PicassoClient.getInstance(context).load(categoriesList.get(position).getImage()).into(rowHolder.imageView);

        // Reassigned on each bind, so a recycled row never keeps the tap target of the category it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySubCategoryProducts.class)
                    .putExtra("title", categoriesList.get(position).getName())
                    .putExtra("SearchBody", categoriesList.get(position).getSearchBody());
            context.startActivity(intent);
        });
    }
    
    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
}
