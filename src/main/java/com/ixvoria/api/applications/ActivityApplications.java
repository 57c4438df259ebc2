/*
 * Shows the user's available apps and lets them pick one before the main page opens. It creates
 * PApps, which creates MApps; the model fetches the list and reports back through PApps to this
 * activity's callbacks, while the adapter reads its rows through PApps.
 */
package com.ixvoria.api.applications;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.models.Apps;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;

import java.util.List;

public class ActivityApplications extends AppCompatActivity implements IVApplications {

    private PApps pApps;
    private AdapterRecApps adapterRecApps;
    private CustomProgressDialog customProgressDialog;
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayoutPrg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        setViews();
    }

    private void setViews() {
        // Passes itself as both the view callback and the Activity; PApps builds MApps here, so
        // the list exists before the adapter asks for its size.
        pApps = new PApps(this, this);
        customProgressDialog = new CustomProgressDialog();
        relativeLayoutPrg = findViewById(R.id.rel_progress);


        recyclerView = findViewById(R.id.rec_apps);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds no data of its own; its count and rows come from the presenter, so a
        // refresh only needs a change notification.
        adapterRecApps = new AdapterRecApps(pApps);
        recyclerView.setAdapter(adapterRecApps);

        pApps.getApps(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
    }

    @Override
    public void getAppsSuccess(String Message, List<Apps> appsList) {
        // The model has already cleared and refilled its list before this callback, so notifying
        // the adapter is enough to show the new rows.
        adapterRecApps.notifyDataSetChanged();
        relativeLayoutPrg.setVisibility(View.GONE);
        recyclerView.scheduleLayoutAnimation();
        recyclerView.startLayoutAnimation();

        // With exactly one app there is nothing to choose: if its isStatus is true, its id is
        // saved and the main page opens, and finish drops this screen from the back stack;
        // otherwise only a toast appears.
        if (appsList.size() == 1) {
            if (appsList.get(0).isStatus()) {
                Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, appsList.get(0).getId() + "");
                getContext().startActivity(new Intent(getContext(), ActivityMainPage.class));
                finish();
            } else
                Utils.createToast(this, getString(R.string.store_not_support));

        }

    }

    @Override
    public void getAppsFailed(String error, int errorLogo) {
        customProgressDialog.showBottomMsgDialog(this, getContext(), error, errorLogo, true);
        relativeLayoutPrg.setVisibility(View.GONE);
    }

    @Override
    public void selectedAppNotSupport(String error) {
        Utils.createToast(this, error);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the incoming configuration with the font scale fixed at 1, so the system font
        // size setting does not resize this screen's text.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
