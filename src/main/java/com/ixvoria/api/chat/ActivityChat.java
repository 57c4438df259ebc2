package com.ixvoria.api.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

/**
 * Hosts FragmentChat, which reads everything it needs from the preferences and closes this
 * activity from its back button.
 */
public class ActivityChat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Replace, not add: after a configuration change the restored fragment is swapped for a
        // new one rather than stacked under it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new FragmentChat()).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copy the current configuration so only fontScale changes and every other setting is
        // kept.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }
}
