/*
 * Opens the terms screen from the phone screen, waits for the server's text, and then checks that
 * the password screen's link starts the same activity.
 */
package com.ixvoria.api.userTearm;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.LoginTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The terms link of the phone and password screens opens ActivityUserTearm with the server's terms text. */
public class TermsTest extends LoginTestCase {

    @Test
    public void termsLinkShowsTheTermsFromBothScreens() {
        ActivityUserPhoneNumber phone = phoneScreen();
        click(phone, R.id.txt_tearm);
        ActivityUserTearm terms = next(phone, ActivityUserTearm.class);
        // The terms text comes from the server, so the wait is on its opening words.
        waitUntil("the terms text", () -> text(terms.getWindow().getDecorView(), R.id.txt_tearm).startsWith("قوانین و مقررات فروشگاه"));

        ActivityUserPhoneNumber password = passwordScreen("09120000001");
        click(password, R.id.txt_tearm);
        // For the password screen, only the started activity's class is checked.
        assertEquals(ActivityUserTearm.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }
}
