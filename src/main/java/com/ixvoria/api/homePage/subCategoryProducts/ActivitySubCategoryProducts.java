/*
 * Hosts FragmentSubCategoryProducts in the frame of the activity_search layout. After the first
 * resume, every return to the foreground re-runs the fragment's search, so changed parameters take
 * effect.
 */
package com.ixvoria.api.homePage.subCategoryProducts;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

public class ActivitySubCategoryProducts extends AppCompatActivity {
    private FragmentSubCategoryProducts fragmentSubCategoryProducts;
    /**
     * Starts as true so that the first onResume, which follows onCreate, is skipped.
     */
    private boolean isFirstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        fragmentSubCategoryProducts = new FragmentSubCategoryProducts();
        // commitNow attaches the fragment synchronously, so the fragment exists before any later
        // onResume calls doSearchWithParams on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragmentSubCategoryProducts).commitNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the fragment's own load; later ones (back from ActivitySort) re-run the search.
        if (!isFirstRun) {
            fragmentSubCategoryProducts.doSearchWithParams();
        } else {
            isFirstRun = false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        // A fixed font scale of 1 keeps the layout independent of the system text-size setting.
        config.fontScale = 1f;
        applyOverrideConfiguration(config);
    }

}
