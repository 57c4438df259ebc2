/*
 * Screen that shows the lines of one order, whose id arrives as the intent extra id. It builds a
 * POrderLines presenter bound to itself, gives the RecyclerView an adapter that reads rows through
 * that presenter, and asks the presenter to load the lines. The presenter later calls
 * getOrderLinesSuccess or getOrderLinesFailed, and both hide the progress layout. The download
 * button asks the presenter for the order's PDF invoice.
 */
package com.ixvoria.api.orderLines.orderLinesApi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.ShamsiDate;
import com.ixvoria.api.others.Utils;

public class ActivityOrderLines extends AppCompatActivity implements IVOrderLines {

    private POrderLines pOrderLines;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AdapterRecOrderLines adapterRecOrderLines;
    private Button buttonDownload;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_lines);
        setViews();
    }

    private void setViews() {
        // The presenter is created first because the adapter below reads its item count and its
        // rows through it.
        pOrderLines = new POrderLines(this);
        recyclerView = findViewById(R.id.rec);
        relativeLayout = findViewById(R.id.rel_prg);
        buttonDownload = findViewById(R.id.btn_download);
        buttonDownload.setOnClickListener((view) -> {
            // A missing id extra falls back to 0, and that value is then sent as the order id.
            pOrderLines.downloadFactor(getIntent().getIntExtra("id", 0));
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        adapterRecOrderLines = new AdapterRecOrderLines(pOrderLines);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecOrderLines);
        // The load is asynchronous, so the list stays empty and the progress layout stays visible
        // until a callback arrives.
        pOrderLines.getOrderLines(getIntent().getIntExtra("id", 0) + "");
        TextView txtDate = findViewById(R.id.txt_date);
        txtDate.setText(ShamsiDate.getCurrentShamsiDate());
        findViewById(R.id.img_back).setOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    public void getOrderLinesSuccess(boolean isRegInVn) {
        adapterRecOrderLines.notifyDataSetChanged();
        // The download button is shown only when the model reports that the first line is
        // registered, and is hidden otherwise.
        relativeLayout.setVisibility(View.GONE);
        if (isRegInVn) {
            buttonDownload.setVisibility(View.VISIBLE);
        } else {
            buttonDownload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copying the configuration and fixing fontScale at 1.0 makes this screen ignore the
        // system font size setting.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void getOrderLinesFailed(String msg) {
        relativeLayout.setVisibility(View.GONE);
        Utils.createToast(this, msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
