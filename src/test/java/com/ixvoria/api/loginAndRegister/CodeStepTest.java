/*
 * Tests the SMS-code step of login, each test starting from the splash screen and reaching the
 * code screen through the LoginTestCase helpers. A right code leads to the store picker, and a
 * wrong one is told in a toast while the screen stays. The resend link is locked by a countdown,
 * and later() drives it by advancing the main looper's clock. The failure tests arm a single
 * backend failure and then check that no dialog stays showing. A customer without a password goes
 * through a set-password dialog that checks its fields before it is sent.
 */
package com.ixvoria.api.loginAndRegister;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The code step (FragmentEnterCode): login with the SMS code, wrong code, countdown and resend, back, set password. */
public class CodeStepTest extends LoginTestCase {

    @Test
    public void smsCodeLogsInAndStorePickerLoadsTheStores() {
        // login runs the whole path; the store list has loaded once its progress overlay is gone,
        // and the backend answers with two stores.
        ActivityApplications apps = login("09120000001");
        waitUntil("the store list", () -> apps.findViewById(R.id.rel_progress).getVisibility() == View.GONE);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) apps.findViewById(R.id.rec_apps)).getAdapter().getItemCount());
    }

    @Test
    public void wrongCodeIsRefusedWithItsMessage() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        String sent = backend().lastSmsCode("09120000001");
        // The wrong code differs from the sent one only in its first character: '1' becomes '2'
        // and anything else becomes '1', so it can never match; for example, 4821 gives 1821.
        String wrong = (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1);
        type(activity, R.id.edittext_code, wrong);
        click(activity, R.id.btn_code);
        assertEquals("کد وارد شده صحیح نیست", waitForToast());
        // edittext_code still being found shows that the code fragment was not replaced.
        assertNotNull("still on the code screen", activity.findViewById(R.id.edittext_code));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void countdownEndsThenCodeCanBeSentAgain() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        // One second into the countdown the label shows 59 seconds, and a tap at that point must
        // leave the label unchanged.
        later(1000);
        assertEquals("ارسال مجدد پس از : 59 ثانیه", text(activity.getWindow().getDecorView(), R.id.txt_send_code));
        click(activity, R.id.txt_send_code);
        assertEquals("no resend while counting", "ارسال مجدد پس از : 59 ثانیه", text(activity.getWindow().getDecorView(), R.id.txt_send_code));

        // Another 60 seconds takes the clock past the countdown's end, so the label turns to the
        // resend text. A tap then shows the 60-second wait label and sends a second SMS, whose
        // code logs in.
        later(60000);
        assertEquals("ارسال مجدد کد", text(activity.getWindow().getDecorView(), R.id.txt_send_code));
        click(activity, R.id.txt_send_code);
        assertEquals("لطفا صبر کنید : 60", text(activity.getWindow().getDecorView(), R.id.txt_send_code));
        waitUntil("a second SMS", () -> backend().smsLog().size() == 2);
        type(activity, R.id.edittext_code, backend().lastSmsCode("09120000001"));
        click(activity, R.id.btn_code);
        next(activity, ActivityApplications.class);
    }

    /** A failed resend or user lookup closes the progress dialog, and after a failed resend the code can be sent again. */
    @Test
    public void failedRequestsLeaveTheCodeScreenUsable() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        // 61 seconds end the countdown before the failure is armed, so the tap really sends a
        // request and meets that failure.
        later(61000);
        backend().failNext("sendVerificationCode", 500);
        click(activity, R.id.txt_send_code);
        assertEquals("ارسال پیامک با مشکل مواجه شد", waitForToast());
        // ShadowDialog keeps every dialog that was ever shown, so any one still showing would mean
        // the progress dialog was left open.
        assertFalse("no dialog left", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertEquals("ارسال مجدد کد", text(activity.getWindow().getDecorView(), R.id.txt_send_code));
        click(activity, R.id.txt_send_code);
        waitUntil("a second SMS", () -> backend().smsLog().size() == 2);
        settle();   // the resend's answer closes its progress dialog

        // The second failure hits the user lookup that follows a right code, and dismissing its
        // error dialog must leave no dialog showing.
        backend().failNext("customerCheck", 500);
        type(activity, R.id.edittext_code, backend().lastSmsCode("09120000001"));
        click(activity, R.id.btn_code);
        waitForDialogWith(R.id.btn_dissmis).findViewById(R.id.btn_dissmis).performClick();
        assertFalse("no dialog left", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    /** Turning the phone rebuilds the code screen; the old screen's countdown must not tick on without it. */
    @Test
    public void turningThePhoneOnTheCodeScreenDoesNotCrash() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        later(1000);
        // recreate rebuilds the activity, and the next 3 seconds of clock would tick the old
        // countdown; the test passes as long as nothing throws.
        activity.recreate();
        later(3000);
    }

    @Test
    public void backReturnsToThePhoneScreen() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        click(activity, R.id.img_back);
        // The code field being gone and the number field being back show that the phone fragment
        // replaced the code fragment.
        assertNull(activity.findViewById(R.id.edittext_code));
        assertNotNull(activity.findViewById(R.id.edittext_number));
    }

    @Test
    public void customerWithoutPasswordSetsOneThenLogsIn() {
        // This customer has no password, so the password link stays hidden even after later(100)
        // covers its reveal delay.
        ActivityUserPhoneNumber activity = codeScreen("09120000002");
        later(100);
        assertEquals("no password to log in with", View.GONE, activity.findViewById(R.id.txt_code_button).getVisibility());
        type(activity, R.id.edittext_code, backend().lastSmsCode("09120000002"));
        click(activity, R.id.btn_code);

        Dialog dialog = waitForDialogWith(R.id.edi_password_new);
        EditText password = dialog.findViewById(R.id.edi_password_new);
        EditText repeat = dialog.findViewById(R.id.edi_password_new_repeat);
        // A two-character password is refused first, then a repeat that does not match; each
        // refusal sets an error on its own field, and only the matching pair reaches
        // modifyPassword.
        password.setText("12");
        dialog.findViewById(R.id.btn_change).performClick();
        assertEquals("کلمه عبور معتبر وارد نمایید", String.valueOf(password.getError()));
        password.setText("5678");
        repeat.setText("5679");
        dialog.findViewById(R.id.btn_change).performClick();
        assertEquals("کلمه عبور را تکرار نمایید", String.valueOf(repeat.getError()));
        repeat.setText("5678");
        dialog.findViewById(R.id.btn_change).performClick();

        next(activity, ActivityApplications.class);
        assertEquals("5678", backend().lastRequestField("modifyPassword", "password"));
    }
}
