/*
 * Drives the product-details screen under Robolectric. Each test reaches it from the main page by
 * searching the category tab and tapping a result, then checks what the screen shows and what it
 * sends to the backend. openMilk is the shared way in, and most steps are confirmed by polling
 * with waitUntil rather than by asserting at once. The failure tests arm backend().failNext for
 * one endpoint and leave the screen while that request is still unanswered. They then count the
 * requests the backend received.
 */
package com.ixvoria.api.catalog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.chat.ActivityChat;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.productDetials.ActivityProductDetails;
import com.ixvoria.api.homePage.userProfile.ActivityUserProfile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product details: content, favourite, plus/minus, count dialog, drawer. */
public class ProductDetailsTest extends CatalogTestCase {

    /**
     * Opens the category tab, waits for its three categories, searches the partial keyword and
     * taps the first result. The activity is handed back only once its name field shows the loaded
     * product, so callers can read its views at once.
     */
    private ActivityProductDetails openMilk(ActivityMainPage main) {
        View tab = openTab(main, R.id.navigation_cat);
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, "شیر کم");   // 101
        tap(row(waitForItems(tab, R.id.rec_search, 1), 0));
        ActivityProductDetails details = next(main, ActivityProductDetails.class);
        waitUntil("the product", () -> text(content(details), R.id.txt_prd_name).equals("شیر کم‌چرب ۱ لیتری"));
        return details;
    }

    /**
     * Reads back which drawable resource the favourite icon was created from, through
     * Robolectric's shadow, so a test can compare it with ic_fave_false or ic_fave_true. The
     * reload check below tests the drawable for null before calling this.
     */
    private static int faveIcon(View root) {
        return shadowOf(((ImageView) root.findViewById(R.id.image_fave)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProductAndTheFavouriteSticks() {
        ActivityProductDetails details = openMilk(openMainPage());
        View root = content(details);
        // Waits for the image list (2 items) and the discount list (1 item) so the screen is bound
        // before the favourite is touched.
        waitForItems(root, R.id.rec_product_image, 2);
        waitForItems(root, R.id.rec_discount, 1);
        assertEquals(R.drawable.ic_fave_false, faveIcon(root));
        tap(root.findViewById(R.id.image_fave));
        waitUntil("favourite on", () -> faveIcon(root) == R.drawable.ic_fave_true);
        ((ImageView) root.findViewById(R.id.image_fave)).setImageDrawable(null);
        resume(details);   // reloads the product from the stand-in
        waitUntil("reloaded as a favourite", () -> ((ImageView) root.findViewById(R.id.image_fave)).getDrawable() != null
                && faveIcon(root) == R.drawable.ic_fave_true);
        // A second tap must turn the favourite back off, so the icon toggles both ways rather than
        // only setting.
        tap(root.findViewById(R.id.image_fave));
        waitUntil("favourite off", () -> faveIcon(root) == R.drawable.ic_fave_false);
    }

    @Test
    public void plusMinusAndCountDialogSetTheBasket() {
        ActivityProductDetails details = openMilk(openMainPage());
        View root = content(details);
        tap(root.findViewById(R.id.txt_plus));
        tap(root.findViewById(R.id.txt_plus));
        // pause1200 lets the delay before the change is sent run out. The wait also needs the
        // progress overlay hidden, so the count is read only after the update has finished.
        pause1200();
        waitUntil("2 in the basket", () -> text(root, R.id.txt_count).equals("2 بطری")
                && root.findViewById(R.id.rel_progress_master).getVisibility() == View.GONE);
        tap(root.findViewById(R.id.txt_minize));
        pause1200();
        waitUntil("1 in the basket", () -> text(root, R.id.txt_count).equals("1 بطری")
                && root.findViewById(R.id.rel_progress_master).getVisibility() == View.GONE);
        // Tapping the count opens a dialog where a number is typed and confirmed. The count field
        // must then read 5 and the dialog must be closed.
        tap(root.findViewById(R.id.txt_count));
        Dialog dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.edittext_count)).setText("5");
        tap(dialog.findViewById(R.id.btn_add_count));
        waitUntil("5 in the basket", () -> text(root, R.id.txt_count).equals("5 بطری") && !dialog.isShowing());
    }

    @Test
    public void plusThenLeavingSendsNothing() {
        ActivityProductDetails details = openMilk(openMainPage());
        // Snapshot of the addToCart requests so far; the final assert compares against it rather
        // than against an absolute count.
        int sent = backend().requestCount("addToCart");
        tap(content(details).findViewById(R.id.txt_plus));
        // Destroying the screen before the pause ends must drop the pending change, so after the
        // pause and settle the count is unchanged.
        destroy(details);
        pause1200();
        settle();
        assertEquals(sent, backend().requestCount("addToCart"));
    }

    @Test
    public void failedPlusAnsweredAfterLeaving() {
        ActivityProductDetails details = openMilk(openMainPage());
        // The next addToCart answers with HTTP 500. Inside answeredAfter, the tap, the pause that
        // lets the request go out and the destroy all happen before that answer is handled.
        // Exactly one request must result.
        backend().failNext("addToCart", 500);
        answeredAfter("addToCart", () -> {
            tap(content(details).findViewById(R.id.txt_plus));
            pause1200();
            destroy(details);
        });
        assertEquals(1, backend().requestCount("addToCart"));
    }

    @Test
    public void failedLoadAnsweredAfterLeaving() {
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.navigation_cat);
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, "شیر کم");
        RecyclerView cards = waitForItems(tab, R.id.rec_search, 1);
        settle();
        // Fails the details load instead of an add. The tap and the destroy of the newly started
        // screen both happen before the failed answer is handled, and only one productDetail
        // request may go out.
        backend().failNext("productDetail", 500);
        answeredAfter("productDetail", () -> {
            tap(row(cards, 0));
            destroy(next(main, ActivityProductDetails.class));
        });
        assertEquals(1, backend().requestCount("productDetail"));
    }

    @Test
    public void drawerOpensProfileAndChat() {
        ActivityProductDetails details = openMilk(openMainPage());
        View root = content(details);
        tap(root.findViewById(R.id.drawer_icon));
        DrawerLayout drawer = root.findViewById(R.id.drawer_layout);
        // Each poll advances the main looper 50 ms and steps the drawer's scroll by hand until the
        // start-side drawer reports open.
        waitUntil("the drawer", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();   // the slide runs on draw passes
            return drawer.isDrawerOpen(android.view.Gravity.START);
        });
        tap(root.findViewById(R.id.btn_profile));
        // getNextStartedActivity removes the intent it returns, so the chat check after the second
        // tap sees only the chat start.
        assertEquals(ActivityUserProfile.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        tap(root.findViewById(R.id.btn_chat));
        assertEquals(ActivityChat.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
