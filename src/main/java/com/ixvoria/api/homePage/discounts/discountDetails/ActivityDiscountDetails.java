/*
 * Hosts the discount details screen: it inflates its layout, puts a FragmentDiscountDetails into
 * R.id.frame_layout, and fixes the font scale so text ignores the system size setting.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

public class ActivityDiscountDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_detials);
        FragmentDiscountDetails discountDetailsFragment = new FragmentDiscountDetails();
        // commitNow runs the replace synchronously, so the fragment is attached before onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, discountDetailsFragment).commitNow();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = newBase;
        super.attachBaseContext(context);
        final Configuration override = new Configuration(newBase.getResources().getConfiguration());
        // A device font scale of 1.3, for example, is replaced with 1.0 for this activity.
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }
}
