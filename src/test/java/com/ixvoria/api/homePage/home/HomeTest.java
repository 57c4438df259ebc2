/*
 * Tests the home tab of the main page: the mixed list built from the backend's homePage answer,
 * where each row type has its own view; taps on banners, categories, brands and actions; buying
 * and changing counts from the product strip; and the device report sent to userVersion. homeRows
 * waits for the list and lays it out, row picks the first laid-out row of a view type, and inner
 * waits for and lays out a row's nested horizontal list. started consumes the next activity start
 * and checks its class.
 */
package com.ixvoria.api.homePage.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.browser.ActivityBrowser;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.home.models.SearchBody;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.orders.ActivityOrder;
import com.ixvoria.api.others.customViews.ScrollingLinearLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its rows from the stand-in's homePage, their taps, the badge and the device report. */
public class HomeTest extends AppTestCase {

    /**
     * View-type numbers of the home rows as the adapter reports them through getItemViewType;
     * row() finds rows by these values, and the first test expects all twelve, 0 to 11.
     */
    private static final int OFFER = 0, SINGLE = 1, TWO_BANNERS = 2, SCROLL = 3, TWO_ACTIONS = 4, THREE_ACTIONS = 5,
            FOUR_ACTIONS = 6, PRODUCTS = 7, CATEGORIES = 8, BRANDS = 9, DELIVERY = 10, VIDEO = 11;

    /** The home list once its rows arrived, laid out tall enough to hold every row. */
    private static RecyclerView homeRows(ActivityMainPage main) {
        RecyclerView rv = main.findViewById(R.id.rec_home);
        // Also waits for the progress overlay to hide, so the list is not read mid-load.
        waitUntil("the home rows", () -> rv.getAdapter().getItemCount() > 0
                && main.findViewById(R.id.rel_progress).getVisibility() == View.GONE);
        laidOut(rv, 20000);
        return rv;
    }

    /**
     * Only laid-out children are searched, so a row type that was not given a child view fails
     * here even if the adapter holds it.
     */
    private static View row(RecyclerView rv, int type) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == type) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no home row of type " + type);
    }

    /** The items of a row's inner horizontal list, laid out. */
    private static RecyclerView inner(View row, int id) {
        RecyclerView rv = row.findViewById(id);
        // The nested adapter can still be null after the outer row binds, so it is checked before
        // its items are counted.
        waitUntil("the row's items", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        laidOut(rv, 1000);
        return rv;
    }

    private static Intent started(ActivityMainPage main, Class<?> expected) {
        // Idles the main looper first so a click that starts an activity through posted work has
        // run. getNextStartedActivity removes the intent it returns, so each call checks a fresh
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeDrawsEveryRowTypeOfTheStandIn() {
        RecyclerView rv = homeRows(openMainPage());
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            types.add(rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType());
        }
        // All twelve types must appear among the laid-out rows.
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), types);

        RecyclerView carousel = inner(row(rv, OFFER), R.id.rec_offer_banner);
        // The offer carousel holds two banners and starts on the first.
        assertEquals(2, carousel.getAdapter().getItemCount());
        LinearLayoutManager carouselLayout = (LinearLayoutManager) carousel.getLayoutManager();
        assertEquals(0, carouselLayout.findFirstVisibleItemPosition());
        // Runs 6000 ms of posted main-looper work, then lays the carousel out again so its new
        // position is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        laidOut(carousel, 1000);
        assertEquals("the carousel moves on by itself", 1, carouselLayout.findLastCompletelyVisibleItemPosition());
        assertEquals(2, inner(row(rv, SCROLL), R.id.rec_scroll_banner).getChildCount());
        // Each action row is checked through one of its labels.
        assertEquals("طرح‌های تخفیف", text(row(rv, TWO_ACTIONS), R.id.txt_action_name_3));
        assertEquals("شرایط ارسال", text(row(rv, THREE_ACTIONS), R.id.txt_action_name_2));
        assertEquals("تخفیف‌دارها", text(row(rv, FOUR_ACTIONS), R.id.txt_action_name_4));
        // Five products, three categories and four brands come from the home data; the product
        // row's timer card and the video row's fullscreen button must be hidden.
        assertEquals(5, inner(row(rv, PRODUCTS), R.id.rec_products).getChildCount());
        assertEquals(View.GONE, row(rv, PRODUCTS).findViewById(R.id.card_timer).getVisibility());
        assertEquals(3, inner(row(rv, CATEGORIES), R.id.rec_cats).getChildCount());
        assertEquals(4, inner(row(rv, BRANDS), R.id.rec_brands).getChildCount());
        assertTrue(text(row(rv, DELIVERY), R.id.txt_delivery_time).startsWith("ارسال رایگان"));
        assertEquals(View.GONE, row(rv, VIDEO).findViewById(R.id.exo_enter_fullscreen).getVisibility());
    }

    /** The carousel's layout manager, asked to scroll before its list has a row laid out, scrolls as a plain list does. */
    @Test
    public void carouselScrollBeforeLayoutStarts() {
        // A bare list with no adapter and no layout pass, so no child exists when the smooth
        // scroll is asked for; the layout manager must still start scrolling.
        RecyclerView carousel = new RecyclerView(RuntimeEnvironment.getApplication());
        carousel.setLayoutManager(new ScrollingLinearLayoutManager(carousel.getContext(), LinearLayoutManager.HORIZONTAL, false, 150));
        carousel.smoothScrollToPosition(1);
        assertTrue(carousel.getLayoutManager().isSmoothScrolling());
    }

    /** Banners, categories and brands open the filtered list with their search. */
    @Test
    public void bannerCategoryAndBrandOpenTheFilteredList() {
        ActivityMainPage main = openMainPage();
        RecyclerView rv = homeRows(main);

        // Each banner click starts the filtered list, and its title and SearchBody extras carry
        // the banner's search; the first offer banner searches category 1.
        inner(row(rv, OFFER), R.id.rec_offer_banner).getChildAt(0).findViewById(R.id.img_offer_banner_inside).performClick();
        Intent offer = started(main, ActivitySubCategoryProducts.class);
        assertEquals("لبنیات تازه", offer.getStringExtra("title"));
        assertEquals(Integer.valueOf(1), ((SearchBody) offer.getSerializableExtra("SearchBody")).getCategoryId());

        // The single banner, the right one of two and the second scrolling banner are checked by
        // title only.
        row(rv, SINGLE).findViewById(R.id.img_banner).performClick();
        assertEquals("لبنیات تازه", started(main, ActivitySubCategoryProducts.class).getStringExtra("title"));
        row(rv, TWO_BANNERS).findViewById(R.id.img_banner_right).performClick();
        assertEquals("نوشیدنی خنک", started(main, ActivitySubCategoryProducts.class).getStringExtra("title"));
        inner(row(rv, SCROLL), R.id.rec_scroll_banner).getChildAt(1).findViewById(R.id.img_scroll_banner).performClick();
        assertEquals("نوشیدنی خنک", started(main, ActivitySubCategoryProducts.class).getStringExtra("title"));

        // The second category opens the list with category 2, and the third brand with brand 3
        // first in its brand ids.
        inner(row(rv, CATEGORIES), R.id.rec_cats).getChildAt(1).performClick();
        assertEquals(Integer.valueOf(2), ((SearchBody) started(main, ActivitySubCategoryProducts.class)
                .getSerializableExtra("SearchBody")).getCategoryId());

        inner(row(rv, BRANDS), R.id.rec_brands).getChildAt(2).performClick();
        assertEquals(Integer.valueOf(3), ((SearchBody) started(main, ActivitySubCategoryProducts.class)
                .getSerializableExtra("SearchBody")).getBrandIds().get(0));
    }

    /** Each action opens its screen, its filtered list or its tab. */
    @Test
    public void actionsOpenTheirScreenOrTab() {
        ActivityMainPage main = openMainPage();
        RecyclerView rv = homeRows(main);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);

        // Actions that start a screen are checked through started(). The filtered-list ones pass 1
        // in justFavorite, justBought or justDiscounted, and the delivery action opens the browser
        // on a pages/delivery.html link.
        row(rv, FOUR_ACTIONS).findViewById(R.id.layout_action_1).performClick();
        started(main, ActivityOrder.class);
        row(rv, FOUR_ACTIONS).findViewById(R.id.layout_action_2).performClick();
        assertEquals(1, started(main, ActivitySubCategoryProducts.class).getIntExtra("justFavorite", 0));
        row(rv, FOUR_ACTIONS).findViewById(R.id.layout_action_3).performClick();
        assertEquals(1, started(main, ActivitySubCategoryProducts.class).getIntExtra("justBought", 0));
        row(rv, THREE_ACTIONS).findViewById(R.id.layout_action_3).performClick();
        assertEquals(1, started(main, ActivitySubCategoryProducts.class).getIntExtra("justDiscounted", 0));
        row(rv, THREE_ACTIONS).findViewById(R.id.layout_action_2).performClick();
        assertTrue(started(main, ActivityBrowser.class).getStringExtra("link").endsWith("pages/delivery.html"));

        // These actions start nothing; they change the bottom navigation's selection instead.
        row(rv, TWO_ACTIONS).findViewById(R.id.layout_action_2).performClick();
        assertEquals(R.id.brand, nav.getSelectedItemId());
        row(rv, TWO_ACTIONS).findViewById(R.id.layout_action_3).performClick();
        assertEquals(R.id.navigation_tarh, nav.getSelectedItemId());
        row(rv, THREE_ACTIONS).findViewById(R.id.layout_action_1).performClick();
        assertEquals(R.id.navigation_cat, nav.getSelectedItemId());
    }

    /** A buy on a home product raises the badge; a main page opened afterwards loads the count (numberOfRowBasket). */
    @Test
    public void buyOnHomeProductRaisesBadge() {
        ActivityMainPage main = openMainPage();
        RecyclerView products = inner(row(homeRows(main), PRODUCTS), R.id.rec_products);
        // Before any buy the badge does not exist at all.
        assertNull(basketBadge(main));

        // Buying the first and then the third product raises the badge to 1, then 2.
        products.getChildAt(0).findViewById(R.id.txt_prd_buy).performClick();
        waitUntil("the badge", () -> basketBadge(main) != null && basketBadge(main).getNumber() == 1);
        products.getChildAt(2).findViewById(R.id.txt_prd_buy).performClick();
        waitUntil("the badge at 2", () -> basketBadge(main).getNumber() == 2);
        assertTrue(basketBadge(main).isVisible());

        // A freshly built second main page must load the count of 2 itself.
        ActivityMainPage again = Robolectric.buildActivity(ActivityMainPage.class).setup().get();
        waitUntil("the loaded badge", () -> basketBadge(again) != null && basketBadge(again).getNumber() == 2);
    }

    /** Plus and minus send their change after the pause; the count dialog sets a checked count. */
    @Test
    public void plusMinusAndCountDialogChangeTheCount() {
        ActivityMainPage main = openMainPage();
        RecyclerView products = inner(row(homeRows(main), PRODUCTS), R.id.rec_products);
        products.getChildAt(0).findViewById(R.id.txt_prd_buy).performClick();
        // After the buy, the product's count field reads 1.
        waitUntil("in the basket", () -> text(products.getChildAt(0), R.id.txt_count).equals("1"));

        products.getChildAt(0).findViewById(R.id.txt_plus).performClick();
        products.getChildAt(0).findViewById(R.id.txt_plus).performClick();
        // 1300 ms of looper time lets the pause pass; the two plus taps then read as 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        waitUntil("3 after plus", () -> text(products.getChildAt(0), R.id.txt_count_selection).startsWith("3"));
        products.getChildAt(0).findViewById(R.id.txt_minize).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        waitUntil("2 after minus", () -> text(products.getChildAt(0), R.id.txt_count_selection).startsWith("2"));

        // The dialog sets 7 directly; the badge stays at 1 because it counts products in the
        // basket, not units.
        products.getChildAt(0).findViewById(R.id.txt_count).performClick();
        Dialog dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.edittext_count)).setText("7");
        dialog.findViewById(R.id.btn_add_count).performClick();
        waitUntil("7 from the dialog", () -> text(products.getChildAt(0), R.id.txt_count_selection).startsWith("7"));
        assertTrue(!dialog.isShowing());
        assertEquals(1, basketBadge(main).getNumber());
    }

    /** Minus at the minimum sends nothing; plus on two products within the pause sends both changes. */
    @Test
    public void minusAtMinimumKeepsTheProductAndPlusOnTwoProductsSendsBoth() {
        ActivityMainPage main = openMainPage();
        RecyclerView products = inner(row(homeRows(main), PRODUCTS), R.id.rec_products);
        products.getChildAt(0).findViewById(R.id.txt_prd_buy).performClick();
        waitUntil("the badge", () -> badge(main) == 1);
        products.getChildAt(2).findViewById(R.id.txt_prd_buy).performClick();
        waitUntil("the badge at 2", () -> badge(main) == 2);
        settle();
        // Taken after settle, so requests from the two buys are already counted.
        int sent = backend().requestCount("addToCart");

        products.getChildAt(0).findViewById(R.id.txt_minize).performClick();   // 1 is its minimum
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        settle();
        // Minus at the minimum must send no addToCart at all.
        assertEquals(sent, backend().requestCount("addToCart"));

        // Plus on two products within one pause must keep both changes; each count must reach 2.
        products.getChildAt(0).findViewById(R.id.txt_plus).performClick();
        products.getChildAt(2).findViewById(R.id.txt_plus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        waitUntil("both at 2", () -> text(products.getChildAt(0), R.id.txt_count_selection).startsWith("2")
                && text(products.getChildAt(2), R.id.txt_count_selection).startsWith("2"));
    }

    /** A failed home load hides the progress overlay. */
    @Test
    public void failedHomeLoadHidesTheProgress() {
        backend().failNext("homePage", 500);
        // Checked straight after openMainPage, with no polling.
        assertEquals(View.GONE, openMainPage().findViewById(R.id.rel_progress).getVisibility());
    }

    /** A home left before the push token arrives sends no device report. */
    @Test
    public void homeLeftBeforeThePushTokenSendsNothing() {
        openMainPage();
        int sent = backend().requestCount("userVersion");
        // A second main page runs its whole lifecycle in one chain; settle then lets any pending
        // work finish before the count is compared.
        Robolectric.buildActivity(ActivityMainPage.class).create().start().resume().pause().stop().destroy();
        settle();
        assertEquals(sent, backend().requestCount("userVersion"));
    }

    /** The device info goes to userVersion with the push token. */
    @Test
    public void deviceInfoIsSentWithThePushToken() {
        openMainPage();
        // Polls until a userVersion request carrying a customerId was recorded, then checks its
        // fields. The token must equal the one FirebaseMessaging returns in this test run.
        waitUntil("the userVersion report", () -> backend().lastRequestField("userVersion", "customerId") != null);
        assertEquals("1001", backend().lastRequestField("userVersion", "customerId"));
        assertEquals("313", backend().lastRequestField("userVersion", "appVersion"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend().lastRequestField("userVersion", "firebaseToken"));
    }
}
