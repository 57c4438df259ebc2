/*
 * Queues a popUp on the backend, triggers a request by switching to the basket tab, and checks the
 * dialog the app builds from it and the browser screen its link opens.
 */
package com.ixvoria.api.others;

import android.app.Dialog;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.browser.ActivityBrowser;
import com.ixvoria.api.homePage.ActivityMainPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A response's popUp (CustomProgressDialog.showDialogWebService) and the browser screen its link opens. */
public class ServerPopUpTest extends AppTestCase {

    private static final String LINK = "https://example.com/offer";

    private ActivityMainPage basketWithNextPopUp(String text, String buttonText) {
        ActivityMainPage main = openMainPage();
        // The popUp goes into only the next enveloped answer, so it is set just before the basket
        // tab makes its request.
        backend().setNextPopUp(text, "", LINK, buttonText);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_basket);
        return main;
    }

    @Test
    public void popUpShowsAndItsButtonOpensTheLinkInTheBrowser() {
        ActivityMainPage main = basketWithNextPopUp("جشنواره تابستانه", "ببینید");
        waitUntil("the popUp", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog popUp = ShadowDialog.getLatestDialog();
        // The text and the button are read from the button's root view, which is the dialog's
        // content.
        assertEquals("جشنواره تابستانه", text(popUp.findViewById(R.id.btn_yes).getRootView(), R.id.txt_dialog));
        assertEquals("ببینید", text(popUp.findViewById(R.id.btn_yes).getRootView(), R.id.btn_yes));
        popUp.findViewById(R.id.btn_yes).performClick();
        ActivityBrowser browser = next(main, ActivityBrowser.class);
        // The WebView's shadow records the URL it was last asked to load.
        assertEquals(LINK, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A popUp with neither text nor image opens its link at once. */
    @Test
    public void linkOnlyPopUpOpensTheBrowserAtOnce() {
        // Empty text, button text and image link leave nothing to show.
        ActivityMainPage main = basketWithNextPopUp("", "");
        ActivityBrowser browser = next(main, ActivityBrowser.class);
        assertEquals(LINK, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
