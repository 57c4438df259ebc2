/*
 * Tests the first login step, entering the phone number, starting from the splash screen. It
 * checks when the send button is enabled and how each answer of customerCheck is handled. A
 * registered number gets an SMS and the code screen, and an unknown number gets a must-register
 * dialog with call, register and exit. A pending number gets its waiting message, and a failed
 * lookup can be retried.
 */
package com.ixvoria.api.loginAndRegister;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.register.ActivityRegister;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone-number step (FragmentEnterPhoneNumber): its button rule and the answers of customerCheck. */
public class PhoneNumberStepTest extends LoginTestCase {

    @Test
    public void buttonOnlyForElevenDigitsStartingWith09() {
        ActivityUserPhoneNumber activity = phoneScreen();
        View button = activity.findViewById(R.id.btn_add_number);
        // Cases: ten digits are disabled, eleven digits starting with 09 are enabled, and eleven
        // digits starting with 1 are disabled.
        type(activity, R.id.edittext_number, "0912000000");
        assertFalse("10 digits", button.isEnabled());
        type(activity, R.id.edittext_number, "09120000001");
        assertTrue(button.isEnabled());
        type(activity, R.id.edittext_number, "19120000001");
        assertFalse("not 09", button.isEnabled());
    }

    @Test
    public void registeredNumberGetsCodeAndCodeScreen() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        assertNotNull("SMS sent", backend().lastSmsCode("09120000001"));
        // The SMS request carries the customer id 1001 that the backend returns for this number.
        assertEquals("1001", backend().lastRequestField("sendVerificationCode", "customerId"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.txt_phone_number).contains("09120000001"));
    }

    /** A failed lookup of the number closes the progress dialog and tells why; the number can be sent again. */
    @Test
    public void failedLookupTellsWhyAndAllowsAnotherTry() {
        ActivityUserPhoneNumber activity = phoneScreen();
        backend().failNext("customerCheck", 500);
        submitNumber(activity, "09120000001");
        Dialog error = waitForDialogWith(R.id.btn_dissmis);
        assertEquals("مشکل در دریافت اطلاعات از سرور", dialogText(error, R.id.txt_dialog));
        error.findViewById(R.id.btn_dissmis).performClick();
        // After the error is dismissed no dialog may stay showing, and sending the same number
        // again reaches the code screen because the single armed failure has been used up.
        assertFalse("no dialog left", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        submitNumber(activity, "09120000001");
        waitUntil("the code screen", () -> activity.findViewById(R.id.edittext_code) != null);
    }

    @Test
    public void unknownNumberShowsMustRegisterDialog() {
        ActivityUserPhoneNumber activity = phoneScreen();
        submitNumber(activity, "09129999999");
        Dialog dialog = waitForDialogWith(R.id.txt_active);
        assertTrue(dialogText(dialog, R.id.txt_active).contains("ثبت نشده"));

        dialog.findViewById(R.id.btn_call).performClick();
        // The call button starts a dial intent for the shown number; the register button starts
        // ActivityRegister with the typed number as the mobile extra and finishes this screen.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02100000000", call.getData().toString());

        dialog.findViewById(R.id.btn_register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), register.getComponent().getClassName());
        assertEquals("09129999999", register.getStringExtra("mobile"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mustRegisterExitClosesTheApp() {
        ActivityUserPhoneNumber activity = phoneScreen();
        submitNumber(activity, "09129999999");
        // Exit on the must-register dialog finishes the phone screen.
        waitForDialogWith(R.id.btn_exit).findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingRegistrationShowsItsMessage() {
        ActivityUserPhoneNumber activity = phoneScreen();
        submitNumber(activity, "09120000003");
        Dialog dialog = waitForDialogWith(R.id.done);
        // A pending registration is told in the dialog's dec text, and its done button finishes
        // the screen.
        assertTrue(dialogText(dialog, R.id.dec).contains("در حال بررسی"));
        dialog.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
    }
}
