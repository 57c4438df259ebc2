/*
 * Hosts the orders screen: a tab bar swaps one frame between two order-list fragments, and a panel
 * with a button asks for all-files storage access on Android 11 and later. onCreate builds both
 * fragments once and shows fragmentOrders first. The tab listener then puts the instance that
 * matches the tab into the frame. The permission panel is shown or hidden in onCreate and again in
 * onResume, so coming back from the system settings screen updates it. attachBaseContext pins the
 * font scale, and changeFontInViewGroup puts a bundled font on the tab labels.
 */
package com.ixvoria.api.orders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;
import com.ixvoria.api.orders.api.FragmentOrders;
import com.ixvoria.api.orders.kfp.FragmentOrdersKFP;
import com.ixvoria.api.others.ShamsiDate;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class ActivityOrder extends AppCompatActivity {
    private FragmentOrders fragmentOrders;
    private FragmentOrdersKFP fragmentOrdersKFP;
    private TabLayout tabLayout;
    private RelativeLayout relativeLayoutPermision;
    private Button buttonPermision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        relativeLayoutPermision = findViewById(R.id.rel_permision);
        buttonPermision = findViewById(R.id.btn_permsion);

        // The settings screen this intent opens exists from API 30 on. The button can only be
        // reached there, because the panel stays GONE on older versions.
        buttonPermision.setOnClickListener(view -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        });

        // Below API 30 there is no all-files access to ask for, so the panel is hidden. From API
        // 30 it stays visible until isExternalStorageManager reports the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()){
                File file = new File(Environment.getExternalStorageDirectory().getPath());
                file.listFiles();

                relativeLayoutPermision.setVisibility(View.GONE);
            } else {
                relativeLayoutPermision.setVisibility(View.VISIBLE);
            }
        } else {
            relativeLayoutPermision.setVisibility(View.GONE);
        }

        // Both fragments are created once and kept in fields, so switching tabs swaps the same two
        // instances rather than making new ones.
        fragmentOrders = new FragmentOrders();
        fragmentOrdersKFP = new FragmentOrdersKFP();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentOrders)
                .commit();

        TextView textView = findViewById(R.id.txt_date);
        textView.setText(ShamsiDate.getCurrentShamsiDate());
        textView.setVisibility(View.GONE);

        tabLayout = findViewById(R.id.tabbar);
        // Tab 1 is selected before the listener is added, so this selection starts no transaction.
        // It only lines the tab bar up with fragmentOrders, which the commit above already shows.
        tabLayout.getTabAt(1).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the KFP list and position 1 the regular list; any other
                // position changes nothing.
                switch (tab.getPosition()) {
                    case 0:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_layout, fragmentOrdersKFP)
                                .commit();
                        break;
                    case 1:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_layout, fragmentOrders)
                                .commit();
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The tab labels are TextViews nested inside view groups of the TabLayout, so the font is
        // applied by walking that tree.
        changeFontInViewGroup(tabLayout, "");

        findViewById(R.id.img_back).setOnClickListener(view -> finish());

    }

    /**
     * Walks the children depth-first. A TextView, including subclasses such as Button, gets the
     * font; any other ViewGroup is searched recursively; other views are skipped. The font
     * argument is not read, so every match receives fonts/Dana_Light.ttf.
     */
    void changeFontInViewGroup(ViewGroup parent, String font) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (TextView.class.isAssignableFrom(child.getClass()))
                CalligraphyUtils.applyFontToTextView(child.getContext(), (TextView) child, "fonts/Dana_Light.ttf");
            else if (ViewGroup.class.isAssignableFrom(child.getClass()))
                changeFontInViewGroup((ViewGroup) parent.getChildAt(i), "fonts/Dana_Light.ttf");

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after the user returns from the all-files settings screen, so a grant given there
        // hides the panel without recreating the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()){
                File file = new File(Environment.getExternalStorageDirectory().getPath());
                file.listFiles();

                relativeLayoutPermision.setVisibility(View.GONE);
            } else {
                relativeLayoutPermision.setVisibility(View.VISIBLE);
            }
        } else {
            relativeLayoutPermision.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration and forces fontScale to 1, so the system font-size
        // setting does not resize text here. For example, a user scale of 1.3 becomes 1.0.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1f;
        applyOverrideConfiguration(override);
    }
}
