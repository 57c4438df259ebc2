/*
 * Presenter between ActivitySort and MSort: it forwards load requests to the model, relays the
 * model's result callbacks to the view and binds each row from the model's list. Tapping either a
 * row or its checkbox calls MSort.selectSort, which ends with ActivitySort refreshing all rows.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;

import com.ixvoria.api.homePage.sort.models.Sorts;

public class PSort implements IPSort {

    private IVSort ivSort;
    private Context context;
    private MSort mSort;

    public PSort(IVSort ivSort) {
        this.context = ivSort.getContext();
        this.ivSort = ivSort;
        // The model is built after the context and view are set, because MSort's constructor calls
        // getContext() on this presenter.
        mSort = new MSort(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getSortList() {
        mSort.getSortList();
    }

    public int getListSize() {
        return mSort.getListSize();
    }

    public void onBindViewHolder(ViewHolderSort holder, final int position) {
        Sorts sorts = mSort.getSortAtPos(position);

        holder.textViewTitle.setText(sorts.getTitle());

        if (sorts.isSelected()) {
            // The checked state comes only from the model's flag, so the rebind that follows
            // selectSort replaces whatever state the tap left on the checkbox.
            holder.checkBox.setChecked(true, true);
        } else {
            holder.checkBox.setChecked(false, false);
        }

        // Each listener captures the position at bind time; every selection triggers a full
        // refresh and rebind, so the captured positions stay current.
        holder.relativeLayout.setOnClickListener(v -> {
            mSort.selectSort(position);
        });

        holder.checkBox.setOnClickListener(v -> {
            mSort.selectSort(position);
        });

    }

    @Override
    public void getSortListSuccess() {
        ivSort.getSortListSuccess();
    }

    @Override
    public void getSortListFailed(String errorMessage, int imageResource) {
        ivSort.getSortListFailed(errorMessage, imageResource);

    }

    @Override
    public void selectSort() {
        ivSort.selectSort();
    }
}
