/*
 * Drives the products tab of the main page through a search, then checks buy, plus, minus and the
 * count dialog against the basket badge, the row counts and the addToCart requests counted by
 * backend(). Every test starts with cards, which fills the shared main and tab fields that later
 * steps read, so cards must run first. Plus and minus change the shown count at once but are sent
 * only after pause1200 runs the debounce. A new search then rebuilds the rows from the backend, so
 * the counts asserted after it show what the backend kept, not just what the screen showed.
 */
package com.ixvoria.api.catalog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.productDetials.ActivityProductDetails;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding to the basket from a product card of the products tab. */
public class AddToCartTest extends CatalogTestCase {

    /**
     * Set by cards and read by the badge and progress checks of each test; null until cards has
     * run.
     */
    private ActivityMainPage main;
    private View tab;

    /** Searches the products tab and returns the card list. */
    private RecyclerView cards(String term, int count) {
        main = openMainPage();
        tab = openTab(main, R.id.navigation_cat);
        // The tab must show its three category rows before the search is typed, so its opening
        // load has finished before the search list is read.
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, term);
        RecyclerView cards = waitForItems(tab, R.id.rec_search, count);
        settle();   // the next page, asked for by the first layout, sets the badge when it is answered
        return cards;
    }

    /**
     * Count is a string because it is compared with the row's text, for example "2" for a product
     * whose first buy already gives its minimum of 2.
     */
    private void buy(RecyclerView cards, int position, String count) {
        tap(row(cards, position).findViewById(R.id.txt_prd_buy));
        waitUntil("count " + count, () -> text(row(cards, position), R.id.txt_count).equals(count));
    }

    @Test
    public void buyRaisesTheBadge() {
        RecyclerView cards = cards("شیر", 2);
        // The badge starts at 0, and each first buy on a different card adds one, so two buys must
        // give 2.
        assertEquals(0, badge(main));
        buy(cards, 0, "1");
        waitUntil("badge 1", () -> badge(main) == 1);
        buy(cards, 1, "1");
        waitUntil("badge 2", () -> badge(main) == 2);
    }

    @Test
    public void plusAndMinusAreSentAfterThePause() {
        RecyclerView cards = cards("شیر کم", 1);
        buy(cards, 0, "1");
        // Taken after the first buy so that the later comparisons only see requests caused by the
        // plus and minus taps.
        int sent = backend().requestCount("addToCart");
        // Two plus taps move the shown count from 1 to 3 at once, while the request count must
        // stay at sent until the pause has run.
        tap(row(cards, 0).findViewById(R.id.txt_plus));
        tap(row(cards, 0).findViewById(R.id.txt_plus));
        assertEquals("3", text(row(cards, 0), R.id.txt_count));
        assertEquals("nothing sent before the pause", sent, backend().requestCount("addToCart"));
        pause1200();
        // Waits for at least one request beyond sent and for the progress view to be gone, so the
        // answer is handled before the reload below.
        addToCartAnswered(sent, tab.findViewById(R.id.rel_progress));
        search(tab, R.id.edittext_search, "شیر کم");    // reload from the stand-in
        // A count of 3 after the fresh search shows that the backend kept both plus taps.
        waitUntil("3 in the basket", () -> cards.getAdapter().getItemCount() == 1 && text(row(cards, 0), R.id.txt_count).equals("3"));
        sent = backend().requestCount("addToCart");
        // One minus tap takes 3 down to 2, and like plus it is sent only after the pause.
        tap(row(cards, 0).findViewById(R.id.txt_minize));
        pause1200();
        addToCartAnswered(sent, tab.findViewById(R.id.rel_progress));
        search(tab, R.id.edittext_search, "شیر کم");
        waitUntil("2 in the basket", () -> cards.getAdapter().getItemCount() == 1 && text(row(cards, 0), R.id.txt_count).equals("2"));
    }

    @Test
    public void plusOnTwoCardsSendsBothAndAFailureLeavesThemOpenable() {
        RecyclerView cards = cards("شیر", 2);
        buy(cards, 0, "1");
        buy(cards, 1, "1");
        // Both cards are at 1 and each gets one plus within the same pause; both must read 2 after
        // the reload, so one card's change must not drop the other's.
        tap(row(cards, 0).findViewById(R.id.txt_plus));
        tap(row(cards, 1).findViewById(R.id.txt_plus));
        pause1200();
        settle();
        search(tab, R.id.edittext_search, "شیر");       // reload from the stand-in
        waitUntil("2 of each in the basket", () -> cards.getAdapter().getItemCount() == 2
                && text(row(cards, 0), R.id.txt_count).equals("2") && text(row(cards, 1), R.id.txt_count).equals("2"));
        settle();
        // The next addToCart is answered with 500. Tapping the card must then still open the
        // product details, so the failed send must leave the card usable.
        backend().failNext("addToCart", 500);
        tap(row(cards, 0).findViewById(R.id.txt_plus));
        pause1200();
        settle();
        tap(row(cards, 0));
        next(main, ActivityProductDetails.class);
    }

    @Test
    public void buyAnsweredAfterTheMainPageClosed() {
        RecyclerView cards = cards("شیر کم", 1);
        // The buy is tapped and the main page destroyed inside answeredAfter; the test passes if
        // handling the addToCart answer raises nothing and exactly one request was sent.
        answeredAfter("addToCart", () -> {
            tap(row(cards, 0).findViewById(R.id.txt_prd_buy));
            destroy(main);
        });
        assertEquals(1, backend().requestCount("addToCart"));
    }

    @Test
    public void countDialogShowsTheRefusalAndTakesAnOption() {
        RecyclerView cards = cards("ماست", 1);              // 103: min 2, step 2, max 10
        buy(cards, 0, "2");
        tap(row(cards, 0).findViewById(R.id.txt_count));
        // The first tap on the count opens the dialog. Confirming with the field empty must set
        // the field's error text before anything is sent.
        Dialog dialog = waitForDialog();
        EditText field = dialog.findViewById(R.id.edittext_count);
        tap(dialog.findViewById(R.id.btn_add_count));
        assertEquals(main.getString(R.string.enter_selected_tedad), field.getError().toString());
        field.setText("3");
        tap(dialog.findViewById(R.id.btn_add_count));
        waitUntil("the refusal", () -> text(dialog.findViewById(android.R.id.content), R.id.txt_count_counter).startsWith("تعداد باید مضربی از 2"));
        RecyclerView options = waitForItems(dialog.findViewById(android.R.id.content), R.id.rec_counter_checker, 4);   // 2, 4, 6, 8
        // Confirming with no option picked shows the message inside the dialog and keeps it open.
        // Picking the second option, 4, then closes it and sets the row to 4.
        tap(dialog.findViewById(R.id.btn_confirm_counter));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_msg_toast).getVisibility());
        tap(row(options, 1).findViewById(R.id.txt_counter_row));
        tap(dialog.findViewById(R.id.btn_confirm_counter));
        waitUntil("4 in the basket", () -> !dialog.isShowing() && text(row(cards, 0), R.id.txt_count).equals("4"));
    }

    @Test
    public void outOfStockIsToldWithItsIcon() {
        RecyclerView cards = cards("پنیر", 1);              // 104: stock 0
        // Buying the product with no stock gives only this toast.
        tap(row(cards, 0).findViewById(R.id.txt_prd_buy));
        assertEquals("موجودی این کالا به پایان رسیده است", waitForToast());

        search(tab, R.id.edittext_search, "شیر کم");        // 101: max 20
        waitUntil("101", () -> cards.getAdapter().getItemCount() == 1 && text(row(cards, 0), R.id.txt_prd_name).startsWith("شیر کم"));
        buy(cards, 0, "1");
        // Twenty plus taps from 1 ask for 21, one above the maximum of 20, so after the pause the
        // refusal dialog must show with the out-of-stock basket icon.
        for (int i = 0; i < 20; i++) {
            tap(row(cards, 0).findViewById(R.id.txt_plus));
        }
        pause1200();
        Dialog message = waitForDialog();
        waitUntil("the refusal", () -> text(message.findViewById(android.R.id.content), R.id.txt_dialog).startsWith("حداکثر"));
        ImageView icon = message.findViewById(R.id.img_dialog);
        assertEquals(R.drawable.ic_basket_out_of_stock, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
