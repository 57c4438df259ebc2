/*
 * Shows the list of sort orders in a RecyclerView and lets the user pick one; this activity is the
 * view of a view, presenter and model trio. initView builds PSort, which builds MSort, hands the
 * presenter to AdapterSort and then asks for the list. MSort loads the list asynchronously and
 * calls back through PSort into getSortListSuccess or getSortListFailed here. Selecting a row
 * updates MSort's list and the global sort fields, and selectSort here then redraws every row.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

public class ActivitySort extends AppCompatActivity implements IVSort {

    /**
     * Presenter that owns the model and binds the rows; the adapter reads the list through it.
     */
    private PSort pSort;
    private CustomProgressDialog customProgressDialog;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AdapterSort adapterSort;

    private ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sort);

        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        // Pins the font scale to 1 so the system text-size setting does not change this screen's
        // layout.
        config.fontScale = 1f;
        applyOverrideConfiguration(config);
    }

    private void initView() {
        // Must come first: PSort's constructor calls getContext() on this activity, and the
        // adapter below needs the presenter.
        pSort = new PSort(this);
        customProgressDialog = new CustomProgressDialog();
        recyclerView = findViewById(R.id.rec_sort);
        linearLayoutManager = new LinearLayoutManager(this);
        adapterSort = new AdapterSort(pSort);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterSort);


        imageViewBack = findViewById(R.id.img_back);
        imageViewBack.setOnClickListener(v -> {
            finish();
        });

        // Starts the load only after the adapter is attached, so the success callback has an
        // adapter to notify.
        pSort.getSortList();

    }


    @Override
    public void getSortListSuccess() {
        // Full refresh, because the model rebuilds the whole list on each load.
        adapterSort.notifyDataSetChanged();
    }

    @Override
    public void getSortListFailed(String errorMessage, int imageResource) {
        customProgressDialog.showBottomMsgDialog(this, this, errorMessage, imageResource, false);
    }

    @Override
    public void selectSort() {
        // Full refresh, so the previously selected row is redrawn unchecked as well as the new one
        // checked.
        adapterSort.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
