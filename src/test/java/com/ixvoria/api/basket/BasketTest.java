package com.ixvoria.api.basket;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.basket.FragmentCurrentBasket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The basket tab: rows added from the catalogue, their counters, delete, delete all and buy. */
public class BasketTest extends AppTestCase {

    /** Searches the catalogue tab for milk (products 101, 102), buys the first n, then opens the basket tab. */
    public static RecyclerView basketWith(ActivityMainPage main, int n) {
        // Selects the catalogue tab first, because the search field and result list are looked up
        // on the activity and only exist once that tab is shown.
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_cat);
        EditText search = main.findViewById(R.id.edittext_search);
        search.setText("شیر");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView products = main.findViewById(R.id.rec_search);
        // At least n rows must be laid out, since the loop below clicks children 0 to n-1 by
        // index.
        waitUntil("the catalogue", () -> laidOut(products).getChildCount() >= n);
        settle();   // the first layout asks for the next page, whose answer sets the badge too
        for (int i = 0; i < n; i++) {
            // The lambda needs an effectively final copy of the loop index. Each buy waits for its
            // own badge step, so the answers never overlap and the badge counts 1, 2, … n.
            final int added = i + 1;
            laidOut(products).getChildAt(i).findViewById(R.id.txt_prd_buy).performClick();
            waitUntil("the badge at " + added, () -> badge(main) == added);
        }
        // Switching tabs loads the basket from the server.
        nav.setSelectedItemId(R.id.navigation_basket);
        // Looked up under the basket fragment's view, so the catalogue's list with the same id is
        // not picked up.
        RecyclerView rows = page(main).findViewById(R.id.rec_current_basket);
        // Both checks are needed. Rows can appear while the progress overlay still covers them,
        // and later clicks must land on a loaded basket.
        waitUntil("the basket rows", () -> laidOut(rows).getChildCount() == n && loaded(main));
        return rows;
    }

    /** The basket tab's own view (the catalogue tab has views of the same ids). */
    public static View page(ActivityMainPage main) {
        // Takes the first basket fragment attached. It fails the test rather than returning null
        // when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCurrentBasket) {
                return f.getView();
            }
        }
        throw new AssertionError("no basket tab");
    }

    /**
     * Only GONE counts as loaded. An INVISIBLE overlay still means a request is pending.
     */
    public static boolean loaded(ActivityMainPage main) {
        return page(main).findViewById(R.id.rel_progress).getVisibility() == View.GONE;
    }

    /** Clicks a view of basket row i, then waits until the basket has reloaded. */
    private static void clickRow(ActivityMainPage main, RecyclerView rows, int i, int id) {
        // Only the click happens here. Each caller waits afterwards for its own reloaded state.
        laidOut(rows).getChildAt(i).findViewById(id).performClick();
    }

    private static String count(RecyclerView rows, int i) {
        return text(laidOut(rows).getChildAt(i), R.id.txt_buy_count);
    }

    /** Clicks a button of the dialog showing now. */
    private static void clickInDialog(int id) {
        // Waits for the dialog the previous click opens, so a click that opens nothing fails here.
        Dialog dialog = waitForDialog();
        dialog.findViewById(id).performClick();
    }

    /** Leaves the basket tab and comes back, which reloads the basket. */
    private static void reload(ActivityMainPage main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Going through the home tab makes the basket tab be selected anew, which starts a fresh
        // load.
        nav.setSelectedItemId(R.id.navigation_home);
        nav.setSelectedItemId(R.id.navigation_basket);
    }

    private static void waitEmpty(ActivityMainPage main) {
        // The empty state alone is not enough. The overlay must also be gone before the total card
        // and badge are checked.
        waitUntil("the empty basket", () -> page(main).findViewById(R.id.rel_empty_state).getVisibility() == View.VISIBLE
                && loaded(main));
        assertEquals(View.GONE, page(main).findViewById(R.id.card_total).getVisibility());
        assertEquals(0, badge(main));
    }

    @Test
    public void productsAddedFromCatalogueShowInBasket() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 2);
        assertEquals("شیر کم‌چرب ۱ لیتری", text(rows.getChildAt(0), R.id.txt_product_name));
        assertEquals("1", count(rows, 0));
        View page = page(main);
        // One each of products 101 and 102, so this is the sum of their two prices.
        assertEquals("710,000 ریال", text(page, R.id.txt_total_price));
        assertEquals("2 کالا", text(page, R.id.txt_total_count));
        assertEquals("ارسال فردا از ساعت ۹ تا ۱۳", text(page, R.id.txt_delivery));
        assertEquals(View.GONE, page(main).findViewById(R.id.rel_empty_state).getVisibility());
        assertEquals(2, badge(main));
    }

    @Test
    public void plusAndMinusChangeTheRowCount() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 1);
        // Each step waits for loaded() too, so the next click does not race the reload of the
        // previous one.
        clickRow(main, rows, 0, R.id.btn_plus);
        waitUntil("count 2", () -> loaded(main) && count(rows, 0).equals("2"));
        clickRow(main, rows, 0, R.id.btn_minize);
        waitUntil("count 1", () -> loaded(main) && count(rows, 0).equals("1"));
    }

    /** The count dialog: an empty count is refused at once, a count over the maximum gets the server's options. */
    @Test
    public void countDialogRefusesACountAndSetsAChosenOption() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 1);
        clickRow(main, rows, 0, R.id.txt_buy_count_selection);
        Dialog dialog = waitForDialog();
        // No count was entered, so the field error is set at once, without any request.
        dialog.findViewById(R.id.btn_add_count).performClick();
        assertEquals(main.getString(R.string.enter_selected_tedad), ((EditText) dialog.findViewById(R.id.edittext_count)).getError().toString());

        ((EditText) dialog.findViewById(R.id.edittext_count)).setText("25");
        dialog.findViewById(R.id.btn_add_count).performClick();
        waitUntil("the options", () -> dialog.findViewById(R.id.layout_rec_selection).getVisibility() == View.VISIBLE);
        assertEquals("تعداد باید مضربی از 1 و بین 1 تا 20 باشد", text(dialog.findViewById(android.R.id.content), R.id.txt_count_counter));
        RecyclerView options = dialog.findViewById(R.id.rec_counter_checker);
        // The fourth chip, index 3, is the one the wait below expects to become count 20.
        waitUntil("the option chips", () -> laidOut(options).getChildCount() == 4);
        options.getChildAt(3).findViewById(R.id.txt_counter_row).performClick();
        dialog.findViewById(R.id.btn_confirm_counter).performClick();
        waitUntil("count 20", () -> !dialog.isShowing() && loaded(main) && count(rows, 0).equals("20"));
    }

    @Test
    public void deleteRowAfterConfirm() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 2);
        // Deletes product 101, so the only row left must be 102 and the badge must drop to 1.
        clickRow(main, rows, 0, R.id.btn_delete);
        clickInDialog(R.id.btn_yes);
        waitUntil("one row", () -> loaded(main) && laidOut(rows).getChildCount() == 1 && badge(main) == 1);
        assertEquals("شیر پرچرب ۱ لیتری", text(rows.getChildAt(0), R.id.txt_product_name));
    }

    @Test
    public void deleteAllEmptiesTheBasket() {
        ActivityMainPage main = openMainPage();
        basketWith(main, 2);
        page(main).findViewById(R.id.txt_delete_all).performClick();
        clickInDialog(R.id.btn_yes);
        waitEmpty(main);
    }

    @Test
    public void buyShowsServerMessageAndEmptiesTheBasket() {
        ActivityMainPage main = openMainPage();
        basketWith(main, 1);
        page(main).findViewById(R.id.txt_but).performClick();
        // The latest dialog is null until one is shown. Looking for the dec view tells the order
        // message apart from other dialogs.
        waitUntil("the order message", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dec) != null);
        assertEquals("سفارش شما با شماره 6001 ثبت شد", text(ShadowDialog.getLatestDialog().findViewById(R.id.dec).getRootView(), R.id.dec));
        waitEmpty(main);
    }

    /** Code 430 (stock changed since the basket loaded): the message shows and the basket reloads with the row marked. */
    @Test
    public void buyWithChangedStockReloadsTheBasket() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 1);
        // Stock is set to 0 after the basket has loaded, so the buy meets a stock change (code
        // 430).
        backend().setStock(101, 0);
        page(main).findViewById(R.id.txt_but).performClick();
        waitUntil("the stock message", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dissmis) != null);
        waitUntil("the marked row", () -> loaded(main)
                && laidOut(rows).getChildAt(0).findViewById(R.id.txt_change).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.msg_stock_is_changed), text(rows.getChildAt(0), R.id.txt_change));
    }

    /** Plus, disabled while the row held the whole stock, is drawn in black again once more stock came. */
    @Test
    public void plusGetsItsColourBackWithMoreStock() {
        ActivityMainPage main = openMainPage();
        RecyclerView rows = basketWith(main, 1);
        // Stock of 1 equals the row's count of 1, so plus must be disabled after the reload.
        backend().setStock(101, 1);
        reload(main);
        waitUntil("plus disabled", () -> loaded(main) && !laidOut(rows).getChildAt(0).findViewById(R.id.btn_plus).isEnabled());
        backend().setStock(101, 100);
        reload(main);
        waitUntil("plus enabled", () -> loaded(main) && laidOut(rows).getChildAt(0).findViewById(R.id.btn_plus).isEnabled());
        // isEnabled alone does not prove the colour was reset, so the text colour is checked as
        // well.
        assertEquals(main.getColor(R.color.black), ((TextView) rows.getChildAt(0).findViewById(R.id.btn_plus)).getCurrentTextColor());
    }

    /** A failed load hides the progress overlay; delete all, with no basket loaded, has nothing to delete. */
    @Test
    public void failedLoadHidesTheProgress() {
        ActivityMainPage main = openMainPage();
        // Only the next basket request fails. Later ones are answered normally.
        backend().failNext("basket", 500);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_basket);
        // Lets the failed answer arrive before the overlay is checked.
        settle();
        assertTrue(loaded(main));
        // The dialog showing now, possibly null. Delete all must not open a new one, so the same
        // object must still be the latest afterwards.
        Dialog message = ShadowDialog.getLatestDialog();
        page(main).findViewById(R.id.txt_delete_all).performClick();
        assertSame(message, ShadowDialog.getLatestDialog());
    }
}
