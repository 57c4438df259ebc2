/*
 * Exercises the discounts tab and the discount details: filtering discounts by brand, the video
 * sheet, buying from the details, and how the details behave when requests fail or the screen goes
 * while a buy is waiting. Details are opened either through next or through openDetails.
 * openDetails builds the activity from the intent the main page started, which gives a controller
 * the tests can pause, stop and destroy. Request counts read from backend() show what plus and
 * minus actually sent after the debounce pause.
 */
package com.ixvoria.api.catalog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.discounts.discountDetails.ActivityDiscountDetails;
import com.ixvoria.api.others.BASE_PARAMS;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Discounts tab and discount details. */
public class DiscountsTest extends CatalogTestCase {

    @Test
    public void brandFilterThenDetailsStepsFollowTheBasket() {
        // A page size of 2 splits the details' three products over two pages, so that list reaches
        // 3 only after the second page is answered.
        BASE_PARAMS.SEARCH_COUNT = 2;
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.navigation_tarh);
        waitForItems(tab, R.id.rec_discount, 2);
        // Tapping the third brand chip must narrow the two discounts to one, whose title is
        // checked before it is opened.
        tap(row(waitForItems(tab, R.id.rec_discount_brands, 3), 2).findViewById(R.id.img_brands));   // brand 4
        RecyclerView discounts = waitForItems(tab, R.id.rec_discount, 1);
        assertEquals("تخفیف پلکانی تنقلات پارسه", text(row(discounts, 0), R.id.txt_dicount_title));
        tap(row(discounts, 0));

        ActivityDiscountDetails details = next(main, ActivityDiscountDetails.class);
        View root = content(details);
        RecyclerView steps = waitForItems(root, R.id.rec_step, 2);
        RecyclerView products = waitForItems(root, R.id.rec_search, 3);   // 109, 111, 112 over two pages
        // Before any buy, the first step is not marked as reached.
        assertEquals(View.GONE, row(steps, 0).findViewById(R.id.view_selected).getVisibility());
        settle();   // a next page still asked for would set the badge back
        tap(row(products, 0).findViewById(R.id.txt_prd_buy));            // 109
        waitUntil("the badge", () -> "1".equals(text(root, R.id.badge_text_view)));
        // Setting the count to 10 through the dialog must mark the first step as reached, so the
        // steps follow the basket quantity.
        tap(row(products, 0).findViewById(R.id.txt_count));
        Dialog dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.edittext_count)).setText("10");
        tap(dialog.findViewById(R.id.btn_add_count));
        waitUntil("step 1 reached", () -> row(steps, 0).findViewById(R.id.view_selected).getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoSheetShowsTheDiscountsVideoAndCloses() {
        View tab = openTab(openMainPage(), R.id.navigation_tarh);
        RecyclerView discounts = waitForItems(tab, R.id.rec_discount, 2);
        tap(row(discounts, 0).findViewById(R.id.txt_videos));
        Dialog sheet = waitForDialog();
        assertEquals(text(row(discounts, 0), R.id.txt_dicount_title), text(sheet.findViewById(android.R.id.content), R.id.dec));
        tap(sheet.findViewById(R.id.exit));
        assertFalse(sheet.isShowing());
    }

    /** The details of the second discount (109, 111, 112; minimum 1, step 1), opened from the discounts tab. */
    private ActivityController<ActivityDiscountDetails> openDetails(ActivityMainPage main) {
        // Tapping the second discount only starts the details; building it from
        // getNextStartedActivity hands the caller a controller for its lifecycle.
        tap(row(waitForItems(openTab(main, R.id.navigation_tarh), R.id.rec_discount, 2), 1));
        return Robolectric.buildActivity(ActivityDiscountDetails.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Minus at the minimum sends nothing; plus on two products within the pause sends both changes. */
    @Test
    public void minusAtMinimumKeepsTheProductAndPlusOnTwoProductsSendsBoth() {
        ActivityMainPage main = openMainPage();
        View root = content(openDetails(main).get());
        RecyclerView products = waitForItems(root, R.id.rec_search, 3);
        settle();
        tap(row(products, 0).findViewById(R.id.txt_prd_buy));
        waitUntil("the badge", () -> "1".equals(text(root, R.id.badge_text_view)));
        tap(row(products, 1).findViewById(R.id.txt_prd_buy));
        waitUntil("the badge at 2", () -> "2".equals(text(root, R.id.badge_text_view)));
        settle();
        // Both products are at 1, their minimum, so the minus tap must send nothing even after the
        // pause and settle.
        int sent = backend().requestCount("addToCart");

        tap(row(products, 0).findViewById(R.id.txt_minize));
        pause1200();
        settle();
        assertEquals(sent, backend().requestCount("addToCart"));

        // The two plus taps share one pause, and both rows must read 2, so the second change must
        // not replace the first.
        tap(row(products, 0).findViewById(R.id.txt_plus));
        tap(row(products, 1).findViewById(R.id.txt_plus));
        pause1200();
        waitUntil("both at 2", () -> text(row(products, 0), R.id.txt_count_selection).startsWith("2")
                && text(row(products, 1), R.id.txt_count_selection).startsWith("2"));
    }

    /** Leaving the details while a buy is answered, taken or refused, leaves quietly. */
    @Test
    public void leavingDetailsWhileABuyIsAnsweredLeavesQuietly() {
        ActivityMainPage main = openMainPage();
        // The loop runs twice. The first run buys the first product with a normal answer. The
        // second run buys the second product after failNext sets HTTP 200 for the next addToCart.
        // In both runs the details are destroyed inside answeredAfter.
        for (int refused = 0; refused < 2; refused++) {
            ActivityController<ActivityDiscountDetails> details = openDetails(main);
            RecyclerView products = waitForItems(content(details.get()), R.id.rec_search, 3);
            settle();
            if (refused == 1) {
                backend().failNext("addToCart", 200);
            }
            // A copy of the loop variable, because the lambda can only capture effectively final
            // locals.
            int position = refused;
            answeredAfter("addToCart", () -> {
                tap(row(products, position).findViewById(R.id.txt_prd_buy));
                details.pause().stop().destroy();
            });
        }
    }

    /** The video sheet is closed when the main page goes. */
    @Test
    public void videoSheetClosesWithTheMainPage() {
        openMainPage();
        // A second main page is built as a controller so that it can be destroyed while the video
        // sheet is showing.
        ActivityController<ActivityMainPage> page = Robolectric.buildActivity(ActivityMainPage.class).setup();
        tap(row(waitForItems(openTab(page.get(), R.id.navigation_tarh), R.id.rec_discount, 2), 0).findViewById(R.id.txt_videos));
        Dialog sheet = waitForDialog();
        page.pause().stop().destroy();
        assertFalse(sheet.isShowing());
    }

    /** A failed product load takes the loading cover off the details. */
    @Test
    public void failedProductLoadUncoversTheDetails() {
        ActivityMainPage main = openMainPage();
        // The details' products request fails with 500, and the loading cover must still end up
        // GONE.
        backend().failNext("products", 500);
        View root = content(openDetails(main).get());
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.rel_progress_master).getVisibility());
    }
}
