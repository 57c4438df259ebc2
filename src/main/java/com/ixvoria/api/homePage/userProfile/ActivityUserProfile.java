/*
 * Hosts FragmentUserProfile in frame_layout and shows the current date from ShamsiDate. It passes
 * every activity result on to the fragment and pins the text scale at 1.0 regardless of system
 * font settings.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;
import com.ixvoria.api.others.ShamsiDate;

public class ActivityUserProfile extends AppCompatActivity  {

    /**
     * Kept so that activity results reach the same fragment instance that was added in onCreate.
     */
    private FragmentUserProfile fragmentUserProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        fragmentUserProfile = new FragmentUserProfile();
        // Replaces whatever is in frame_layout each time onCreate runs, including after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,fragmentUserProfile).commit();

        final TextView txtDate = findViewById(R.id.txt_date);
        txtDate.setText(ShamsiDate.getCurrentShamsiDate());

    }

    public void setFragmentUserProfileImageData(int requestCode, int resultCode, Intent data) {

        fragmentUserProfile.setUserImageData(requestCode,resultCode,data);

    }

    /**
     * The fragment launches the crop screen through getActivity().startActivityForResult, so the
     * result lands here and not in the fragment. It is forwarded unfiltered, and the fragment
     * checks the request code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        setFragmentUserProfileImageData(requestCode, resultCode, data);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Copies the base configuration and sets fontScale to 1.0 so system font-size settings do
        // not resize this screen. applyOverrideConfiguration only takes effect before the views
        // are created, which is why this happens in attachBaseContext.
        final Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

}
