/*
 * Hosts a single FragmentProductDetails in the layout's framelayout container and keeps the text
 * at the default font scale, whatever the device setting. The same fragment instance lives for the
 * activity's lifetime. It is told to reload its product on every resume except the first, which
 * directly follows creation.
 */
package com.ixvoria.api.productDetials;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

public class ActivityProductDetails extends AppCompatActivity {
    /**
     * Created eagerly so onResume can always reach the same fragment that onCreate attached.
     */
    private FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
    private boolean isFirstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detials);
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // onCreate returns and before any onResume call.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragmentProductDetails)
                .commitNow();
    }
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Copies the current configuration rather than editing it in place. Forcing fontScale to
        // 1.0 then makes the system font-size setting have no effect on this screen.
        Configuration override = new Configuration(context.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after onCreate loaded the product, so it is skipped. Later
        // resumes, for example on returning from another screen, fetch the product again.
        if (!isFirstRun) {
            fragmentProductDetails.refreshProduct();
        } else {
            isFirstRun = false;
        }
    }
}
