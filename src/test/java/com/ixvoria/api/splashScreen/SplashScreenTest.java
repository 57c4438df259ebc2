/*
 * Starts SplashScreen against the backend and checks what its start chain leaves behind: settings
 * in the APP_SETTING preferences, the API base URL, and the screen it routes to. updateSheet edits
 * the backend's version answer before the app starts and keeps the started splash in a field. A
 * test can therefore start it more than once and inspect whichever started last.
 */
package com.ixvoria.api.splashScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.LoginTestCase;
import com.ixvoria.api.others.APP_DATA_KEY;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashScreen's start chain: base URL, server time, UI settings, version check, then the route. */
public class SplashScreenTest extends LoginTestCase {

    private static String setting(String key) {
        // A missing key reads as an empty string, so an unset setting fails the comparisons below.
        return Utils.getStringPreference(RuntimeEnvironment.getApplication(), BASE_PARAMS.APP_SETTING, key, "");
    }

    private static boolean flag(String key) {
        // A missing flag reads false, so assertTrue proves the flag was stored.
        return Utils.getBooleanPreference(RuntimeEnvironment.getApplication(), BASE_PARAMS.APP_SETTING, key, false);
    }

    @Test
    public void startStoresServerSettingsAndSendsNewUserToPhoneScreen() {
        phoneScreen();
        // The API base comes from the settings call: the backend's root plus api/.
        assertEquals(backend().baseUrl() + "api/", WebService.BASE_URL_APIPAKHSH_V3);
        // APP_TIME holds a millisecond offset to the server clock; with both on this machine, it
        // must be under a minute either way.
        assertTrue("offset of a clock on the same machine", Math.abs(Long.parseLong(setting(BASE_PARAMS.APP_TIME))) < 60000);
        assertEquals("2", setting(BASE_PARAMS.RECYCLER_VIEW_SPAN));
        assertTrue(flag(BASE_PARAMS.APP_FILTER_HIDE));
        assertTrue(flag(BASE_PARAMS.APP_ZOOMABLE_IMAGE));
    }

    /** Has the server ask for an update, starts the app and returns the update sheet. */
    private Dialog updateSheet(boolean force, boolean cancel) {
        // versionControl hands out the backend's own object, not a copy, so these properties reach
        // the app's versionControl request made after start.
        JsonObject version = backend().versionControl();
        version.addProperty("versionControlShowDialouge", true);
        version.addProperty("versionControlIsForce", force);
        version.addProperty("versionControlCancel", cancel);
        version.addProperty("versionControlMessage", "نسخه جدید آماده است");
        version.addProperty("versionControlDownloadLink", "https://example.com/app.apk");
        // Kept in the field so a test can click the sheet and then check this activity.
        splash = start(SplashScreen.class);
        return waitForDialogWith(R.id.btn_update);
    }

    private SplashScreen splash;

    @Test
    public void updateSheetOffersTheUpdateAndCloseGoesOn() {
        Dialog sheet = updateSheet(false, false);
        assertEquals("نسخه جدید آماده است", dialogText(sheet, R.id.dec));
        assertEquals("بستن", dialogText(sheet, R.id.btn_clsoe));

        sheet.findViewById(R.id.btn_update).performClick();
        // Update opens the download link in a viewer.
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/app.apk", download.getDataString());

        // Close on an update that is neither forced nor cancelling carries on to the phone screen.
        sheet.findViewById(R.id.btn_clsoe).performClick();
        next(splash, ActivityUserPhoneNumber.class);
    }

    @Test
    public void forcedOrCancelledUpdateCloseExits() {
        // Closing a forced update finishes the splash without starting another screen.
        updateSheet(true, false).findViewById(R.id.btn_clsoe).performClick();
        assertTrue("forced", splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A second splash is started in the same test; with cancel set, only the close button is
        // left.
        Dialog sheet = updateSheet(false, true);
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_update).getVisibility());
        sheet.findViewById(R.id.btn_clsoe).performClick();
        assertTrue("cancelled", splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesStraightToStorePicker() {
        // Logs in fully, then finishes that screen, so the next start relies only on the stored
        // login state.
        login("09120000001").finish();
        next(start(SplashScreen.class), ActivityApplications.class);
    }

    @Test
    public void loggedInUserNoLongerKnownSeesMustRegister() {
        // Fakes a stored login for a mobile number the backend has no customer for.
        Utils.setBooleanPreference(RuntimeEnvironment.getApplication(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, true);
        Utils.setStringPreference(RuntimeEnvironment.getApplication(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, "09129999999");
        splash = start(SplashScreen.class);
        Dialog dialog = waitForDialogWith(R.id.txt_active);
        assertTrue(dialogText(dialog, R.id.txt_active).contains("ثبت نشده"));
        // Exit on that dialog finishes the splash.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
    }
}
