/*
 * Presenter between FragmentBrands and MBrands. It creates the model, forwards the load request
 * and relays results back to the view. It also serves the adapter by binding rows directly from
 * the model's list.
 */
package com.ixvoria.api.homePage.brands;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.brands.models.Brand;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PBrands implements IPBrands {

    private IVBrands ivBrands;
    private MBrands mBrands;
    private Context context;

    /**
     * The Context comes from the view once, and MBrands then takes it from this presenter, so the
     * view, presenter and model all use the same Context.
     */
    public PBrands(IVBrands ivBrands) {
        this.context = ivBrands.getContext();
        this.ivBrands = ivBrands;
        mBrands = new MBrands(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getBrands(String appType, String userId) {
        mBrands.getBrands(appType, userId);
    }

    public void onBindView(ViewHolderBrand holder, int position) {
        Brand brand = mBrands.getBrandOnPos(position);

        // Picasso shows the placeholder while the image loads, and load errors are only printed as
        // a stack trace.
        Picasso.get().load(brand.getImageUrl())
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });

        // The brand is captured at bind time, so tapping a recycled cell opens
        // ActivitySubCategoryProducts for the brand most recently bound to it. The brand's id and
        // name are passed as "brandId" and "parentName".
        holder.imageView.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), ActivitySubCategoryProducts.class)
                    .putExtra("brandId", brand.getId()).putExtra("parentName", brand.getBrandName()));
        });

    }

    public int getBrandsSize() {
        return mBrands.getBrandsSize();
    }

    @Override
    public void getBrandsSuccess() {
        ivBrands.getBrandsSuccess();
    }

    @Override
    public void getBrandsFailed(String message, @DrawableRes int resId) {
        ivBrands.getBrandsFailed(message, resId);
    }

}
