package com.ixvoria.api.loginAndRegister;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.code.FragmentEnterCode;
import com.ixvoria.api.loginAndRegister.password.FragmentEnterPassword;
import com.ixvoria.api.loginAndRegister.phoneNumber.FragmentEnterPhoneNumber;

/**
 * Hosts the login steps in one container: the phone number first, then the SMS code or the
 * password. Data between the steps travels only through preferences.
 */
public class ActivityUserPhoneNumber extends AppCompatActivity {

    /**
     * These point at the latest instance of each step. fragmentEnterCode stays set after the step
     * is left, so checks also need isAdded().
     */
    private FragmentEnterPhoneNumber fragmentEnterPhoneNumber;
    private FragmentEnterCode fragmentEnterCode;
    private FragmentEnterPassword fragmentEnterPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit() is asynchronous, which is enough here because nothing touches the fragment
        // right after.
        setContentView(R.layout.activity_user_mobile);

        // The phone-number step is the first screen.
        fragmentEnterPhoneNumber = new FragmentEnterPhoneNumber();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentEnterPhoneNumber)
                .commit();
    }

    /**
     * The fragment is added synchronously, so its view exists before setHasPassword posts its
     * change. Steps are switched from network callbacks, which can arrive after the state is
     * saved, hence AllowingStateLoss.
     */
    public void changeToCodeFragment(boolean hasPassword) {
        fragmentEnterCode = new FragmentEnterCode();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentEnterCode)
                .commitNowAllowingStateLoss();
        fragmentEnterCode.setHasPassword(hasPassword);
    }

    public void changeToPasswordFragment() {
        fragmentEnterPassword = new FragmentEnterPassword();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentEnterPassword)
                .commitNowAllowingStateLoss();
    }

    /**
     * Returns to the phone-number step; the code step cancels its own timer before calling this.
     */
    public void backPage() {
        // A fresh instance each time, so the step starts empty.
        fragmentEnterPhoneNumber = new FragmentEnterPhoneNumber();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentEnterPhoneNumber)
                .commitNowAllowingStateLoss();
    }

    /**
     * Lets a fragment close the whole login flow.
     */
    public void onFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the code step stops its countdown, whose ticks would otherwise touch a
        // detached fragment, and returns to the phone-number step.
        if (fragmentEnterCode != null && fragmentEnterCode.isAdded()) {
            fragmentEnterCode.cancelTimer();
            backPage();
        } else {
            // From the phone-number or password step, back closes the activity.
            super.onBackPressed();
        }
    }
}
