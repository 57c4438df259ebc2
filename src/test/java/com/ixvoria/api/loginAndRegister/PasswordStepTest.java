/*
 * Tests the password step of login, reached through the code screen's link for a registered number
 * that has a password. The button enables at four characters but not at three, and the right
 * password logs in. A wrong password is told in a dialog. A failed lookup after the right password
 * leaves the screen usable for another try. The code link goes back and sends a second SMS.
 */
package com.ixvoria.api.loginAndRegister;

import android.app.Dialog;
import android.view.View;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The password step (FragmentEnterPassword): login with checkPassword, wrong password, switch to code login. */
public class PasswordStepTest extends LoginTestCase {

    @Test
    public void passwordLogsIn() {
        ActivityUserPhoneNumber activity = passwordScreen("09120000001");
        // The password screen reuses the number field and button ids, so typing into
        // edittext_number enters the password.
        View button = activity.findViewById(R.id.btn_add_number);
        type(activity, R.id.edittext_number, "123");
        assertFalse(button.isEnabled());
        type(activity, R.id.edittext_number, "1234");
        assertTrue(button.isEnabled());
        click(activity, R.id.btn_add_number);
        next(activity, ActivityApplications.class);
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() {
        ActivityUserPhoneNumber activity = passwordScreen("09120000001");
        type(activity, R.id.edittext_number, "9999");
        click(activity, R.id.btn_add_number);
        // A wrong password is told in the dialog's txt_dialog, and the activity stays open.
        assertEquals("رمز عبور اشتباه است", dialogText(waitForDialogWith(R.id.txt_dialog), R.id.txt_dialog));
        assertFalse(activity.isFinishing());
    }

    /** A failed user lookup after the right password closes the progress and tells why; the password can be sent again. */
    @Test
    public void failedLookupLeavesThePasswordScreenUsable() {
        ActivityUserPhoneNumber activity = passwordScreen("09120000001");
        backend().failNext("customerCheck", 500);
        type(activity, R.id.edittext_number, "1234");
        click(activity, R.id.btn_add_number);
        Dialog error = waitForDialogWith(R.id.btn_dissmis);
        assertEquals("مشکل در دریافت اطلاعات از سرور", dialogText(error, R.id.txt_dialog));
        error.findViewById(R.id.btn_dissmis).performClick();
        assertFalse("no dialog left", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        // The field still holds the right password and the single failure has been used up, so
        // pressing again without typing logs in.
        click(activity, R.id.btn_add_number);
        next(activity, ActivityApplications.class);
    }

    @Test
    public void loginWithCodeInsteadSendsANewCode() {
        ActivityUserPhoneNumber activity = passwordScreen("09120000001");
        click(activity, R.id.txt_code);
        waitUntil("the code screen", () -> activity.findViewById(R.id.edittext_code) != null);
        // Two SMS were sent, one on reaching the code screen and one for this switch back, and
        // after the reveal delay the password link shows again for this customer.
        assertEquals(2, backend().smsLog().size());
        later(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_code_button).getVisibility());
    }
}
