/*
 * Finds the newest last-known fix from any location provider and shows it as latitude and
 * longitude. On confirm, it stores that fix for the registration form and closes. Permission is
 * requested if it is missing, and the fix is read again once the user answers. No live location
 * updates are requested, so the shown fix is only as fresh as the providers' caches.
 */
package com.ixvoria.api.loginAndRegister.locationMap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvoria.api.R;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

import org.neshan.common.model.LatLng;

import java.util.Locale;

/**
 * Shows the device's last known location and, on confirm, stores it in BASE_PARAMS.REG_LAT_LNG
 * for the registration form (started with extra "register"=true), then closes.
 */
public class ActivityMap extends AppCompatActivity {

    /**
     * This request code matches the permission answer in onRequestPermissionsResult to the request
     * made here.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 41;

    private TextView textViewLocation;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        textViewLocation = findViewById(R.id.txt_map_location);
        Button buttonConfirm = findViewById(R.id.btn_map_confirm);
        buttonConfirm.setOnClickListener(v -> {
            // Without a fix, confirm only shows a toast and leaves the screen open.
            if (location == null) {
                Utils.createToast(this, "موقعیت شما مشخص نیست");
                return;
            }
            // Without the register extra, confirm closes the screen without storing anything.
            if (getIntent().getBooleanExtra("register", false)) {
                // This writes to a static field, so the value stays visible to any screen that
                // later reads BASE_PARAMS.REG_LAT_LNG.
                BASE_PARAMS.REG_LAT_LNG = new LatLng(location.getLatitude(), location.getLongitude());
            }
            finish();
        });

        // The request is made only when neither fine nor coarse location is granted. Either one
        // alone is enough to skip it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
        // The fix is read right away, even while the permission dialog is pending. Without
        // permission every provider throws, and the text asks the user to enable location.
        showLastKnownLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fix is read again whatever the grant result. A refusal simply leaves location null.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            showLastKnownLocation();
        }
    }

    // The newest last-known fix of any provider; none without permission or a fix.
    private void showLastKnownLocation() {
        // Clearing the field first keeps a fix from an earlier read from surviving when no
        // provider has one now.
        location = null;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            for (String provider : locationManager.getAllProviders()) {
                try {
                    Location last = locationManager.getLastKnownLocation(provider);
                    // Of two fixes, the one with the larger time wins. If GPS has time 1000 and
                    // network has time 2000, network is used. On equal times, the provider seen
                    // first stays.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission for this provider
                }
            }
        }
        if (location == null) {
            textViewLocation.setText("موقعیت شما مشخص نیست. مکان‌یاب دستگاه را روشن کنید و دوباره تلاش کنید.");
        } else {
            // Locale.US keeps ASCII digits and a dot decimal separator whatever the device
            // language. Values are shown to six decimal places.
            textViewLocation.setText(String.format(Locale.US, "عرض جغرافیایی: %.6f\nطول جغرافیایی: %.6f",
                    location.getLatitude(), location.getLongitude()));
        }
    }
}
