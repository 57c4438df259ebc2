/*
 * Shows the lines of one order and lets the user fetch that order's invoice PDF. The activity is
 * the view: it builds the presenter, wires the adapter to it and starts the load with the intent's
 * id extra. It then reacts to the success and failure callbacks by refreshing the list, hiding the
 * relative layout and toggling the download button.
 */
package com.ixvoria.api.orderLines.orderlineKFP;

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

public class ActivityOrderLinesKFP extends AppCompatActivity implements IVOrderLinesKFP {

    private POrderLinesKFP pOrderLinesKFP;
    private AdapterRecOrderLinesKFP adapterRecOrderLinesKFP;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    private Button buttonDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_lines);
        setViews();
    }

    private void setViews() {
        // The presenter must exist before the adapter, which keeps a reference to it for binding
        // and counting rows.
        pOrderLinesKFP = new POrderLinesKFP(this);
        recyclerView = findViewById(R.id.rec);
        relativeLayout = findViewById(R.id.rel_prg);
        buttonDownload = findViewById(R.id.btn_download);
        buttonDownload.setOnClickListener(view -> {
            // The id extra is read again on each click; a missing extra becomes 0 and is sent as
            // is.
            pOrderLinesKFP.downloadFactor(getIntent().getIntExtra("id", 0));
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        adapterRecOrderLinesKFP = new AdapterRecOrderLinesKFP(pOrderLinesKFP);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecOrderLinesKFP);
        // The load starts only after the adapter is attached, so the success callback's
        // notifyDataSetChanged refreshes a list that is already wired. The same id goes out as a
        // String here but as an int for the download.
        pOrderLinesKFP.getOrderLinesKFP("" + getIntent().getIntExtra("id", 0));
        TextView date = findViewById(R.id.txt_date);
        date.setText(ShamsiDate.getCurrentShamsiDate());
        findViewById(R.id.img_back).setOnClickListener(view -> finish());
    }

    @Override
    public void getOrderLinesSuccess(boolean isRegisterInVn) {
        adapterRecOrderLinesKFP.notifyDataSetChanged();
        relativeLayout.setVisibility(View.GONE);
        // Shown only when the first order line reports registerInVn; an empty list hides it.
        if (isRegisterInVn) buttonDownload.setVisibility(View.VISIBLE);
        else buttonDownload.setVisibility(View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // Pinning fontScale to 1.0 makes the layouts ignore the system font-size setting.
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void getOrderLinesKFPFailed(String message) {
        relativeLayout.setVisibility(View.GONE);
        Utils.createToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
