package com.ixvoria.api.loginAndRegister;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.EditText;

import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.splashScreen.SplashScreen;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The login screens' steps as a user takes them from the app's start. */
public abstract class LoginTestCase extends AppTestCase {

    /** Starts the app as a new user and returns the phone-number screen. */
    protected ActivityUserPhoneNumber phoneScreen() {
        // A fresh start with no user logged in ends on the phone screen.
        return next(start(SplashScreen.class), ActivityUserPhoneNumber.class);
    }

    /** Lets the app's clock run on, e.g. for delayed posts and countdowns. */
    protected static void later(long millis) {
        // Runs main-looper tasks that fall due within this time, in order, and moves its clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a showing dialog that holds this view (other dialogs, e.g. progress, may come first). */
    protected static Dialog waitForDialogWith(int id) {
        waitUntil("a dialog with " + id, () -> {
            // Only the latest dialog is checked, so an older dialog with the view is not found
            // once another has opened after it.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        // Returns the latest dialog again, which is the one matched unless another has opened
        // since.
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the number on the phone screen and presses its button. */
    protected static void submitNumber(ActivityUserPhoneNumber activity, String mobile) {
        type(activity, R.id.edittext_number, mobile);
        click(activity, R.id.btn_add_number);
    }

    /** From the app's start to the code screen of a registered number. */
    protected ActivityUserPhoneNumber codeScreen(String mobile) {
        ActivityUserPhoneNumber activity = phoneScreen();
        submitNumber(activity, mobile);
        // The code step replaces the phone step inside the same activity, so arrival shows as the
        // code field appearing.
        waitUntil("the code screen", () -> activity.findViewById(R.id.edittext_code) != null);
        return activity;
    }

    /** From the app's start to the password screen of a registered number with a password. */
    protected ActivityUserPhoneNumber passwordScreen(String mobile) {
        ActivityUserPhoneNumber activity = codeScreen(mobile);
        later(100); // the code screen shows the link 10 ms after it opens
        click(activity, R.id.txt_code_button);
        // txt_code, the switch back to code login, exists only on the password screen.
        waitUntil("the password screen", () -> activity.findViewById(R.id.txt_code) != null);
        return activity;
    }
}
