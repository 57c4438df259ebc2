/*
 * Drives the orders screen through the UI against the backend. Each test opens the main page,
 * follows home's first action to ActivityOrder with openOrders, and waits for the current tab's
 * list with orderList. It then clicks rows or a download button and checks the screens, files and
 * toasts that result. The static helpers assume that order: openOrders before orderList, and
 * download(name) before the click, so the expected file path is known. Invoice failures go through
 * assertInvoiceFailuresShown, which needs a backend that is still running, because its last case
 * stops it.
 */
package com.ixvoria.api.orders;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.basket.BasketTest;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.splashScreen.SplashScreen;
import com.ixvoria.api.orderLines.orderLinesApi.ActivityOrderLines;
import com.ixvoria.api.orderLines.orderlineKFP.ActivityOrderLinesKFP;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders screen (home's action 1): its two lists, their rows, the invoice download, and the order lines. */
public class OrdersTest extends AppTestCase {

    /**
     * As on a device: a shared storage volume (ActivityOrder asks Environment.isExternalStorageManager()),
     * and a fresh process: FileProvider keeps the storage roots it saw in a static cache, while each test has its own.
     */
    @Before
    public void deviceSetUp() throws Exception {
        ShadowEnvironment.addExternalDir("shared");
        // sCache is a private static field of FileProvider, so it is opened by reflection and read
        // with get(null); clearing it makes the next lookup rebuild its roots from this test's
        // storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens the orders screen with home's first action. */
    static ActivityOrder openOrders(ActivityMainPage main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_home);
        // The home list's rows are bound lazily, so the action is looked up inside the wait on
        // every poll rather than once.
        RecyclerView home = main.findViewById(R.id.rec_home);
        // One-slot array: the lambda cannot assign a local variable, so it stores the found view
        // here for use after the wait.
        View[] action = new View[1];
        waitUntil("home's actions", () -> {
            laidOut(home);
            // Any row may hold the action block; the first child whose subtree has layout_action_1
            // is taken.
            for (int i = 0; i < home.getChildCount(); i++) {
                action[0] = home.getChildAt(i).findViewById(R.id.layout_action_1);
                if (action[0] != null) {
                    return true;
                }
            }
            return false;
        });
        // Reached once the wait has seen a non-null view; the click starts ActivityOrder, which
        // next then picks up from main.
        action[0].performClick();
        return next(main, ActivityOrder.class);
    }

    /** The list of the orders screen's current tab, once loaded. */
    static RecyclerView orderList(ActivityOrder orders, int rows) {
        // Same one-slot trick, so the list found inside the wait can be returned.
        RecyclerView[] list = new RecyclerView[1];
        // The list is looked up again on each poll, so after a tab switch it reads whichever rec
        // view is current. It counts as loaded only when exactly rows children are laid out and
        // the rel_prg overlay is gone; for example, orderList(orders, 2) rejects a list still
        // showing one row.
        waitUntil(rows + " orders", () -> laidOut(list[0] = orders.findViewById(R.id.rec)).getChildCount() == rows
                && orders.findViewById(R.id.rel_prg).getVisibility() == View.GONE);
        return list[0];
    }

    /** The system's Download folder, which the invoice is written to. */
    static File download(String name) {
        // The folder is created so the app can write into it, but the returned File is not, which
        // lets a caller either wait for it or turn it into a folder to block the write.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        return new File(dir, name);
    }

    /** Waits for the invoice file and the viewer it is offered to. */
    static void assertInvoiceOffered(Activity from, File pdf) {
        Intent[] viewer = new Intent[1];
        // Polls until the screen starts an activity; the first one started after the click is
        // taken as the viewer.
        waitUntil("the invoice viewer", () -> (viewer[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        // The viewer gets a content URI under the provider's authority, not a file path.
        assertEquals("content", viewer[0].getData().getScheme());
        assertEquals("com.ixvoria.api.provider", viewer[0].getData().getAuthority());
        // A non-empty file shows the body was written before the viewer was offered; the success
        // toast is checked last.
        assertTrue(pdf.length() > 0);
        assertEquals("فاکتور دانلود شد.", waitForToast());
    }

    /**
     * Each way an invoice download can fail closes its progress dialog with a message: an HTTP error, a file
     * that can't be written (a folder in its place), the server out of reach (stopped, so this comes last).
     */
    private void assertInvoiceFailuresShown(Runnable download) {
        // The next invoice request answers HTTP 500, the server-error case.
        backend().failNext("downloadFactorAndroid", 500);
        assertDownloadFailsWith(download, "مشکل در دریافت اطلاعات از سرور");
        // A folder with the invoice's file name stands where the PDF would be written, so saving
        // fails while the server still answers.
        download("API_Order_5001.pdf").mkdirs();
        assertDownloadFailsWith(download, "فاکتور ذخیره نشد.");
        // Nothing here restarts the backend, so any case added after this one would also meet an
        // unreachable server.
        backend().stop();
        assertDownloadFailsWith(download, "ارتباط با سرور برقرار نشد");
    }

    /**
     * Runs one download, waits until its progress dialog has closed and a toast exists, then
     * compares that toast's text.
     */
    private static void assertDownloadFailsWith(Runnable download, String message) {
        // Clears earlier toasts, so the wait cannot succeed on the message of a previous case.
        ShadowToast.reset();
        download.run();
        // Read right after the click, so the latest dialog is taken to be the download's progress
        // dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(message, () -> !progress.isShowing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtBasketShowsInOrdersAndOpensItsLines() {
        ActivityMainPage main = openMainPage();
        // Puts one row in the basket with BasketTest's helpers; the txt_but click on the basket
        // page then places the order.
        BasketTest.basketWith(main, 1);
        BasketTest.page(main).findViewById(R.id.txt_but).performClick();
        // The order counts as placed once the basket badge drops to 0 and the basket page has
        // reloaded.
        waitUntil("the order", () -> badge(main) == 0 && BasketTest.loaded(main));

        ActivityOrder orders = openOrders(main);
        // Two orders: the one just placed and the one the customer already had.
        RecyclerView list = orderList(orders, 2);
        // Row 0 is the order opened below as 6001, so the list puts it first; its amount and
        // status are those of a just-placed order.
        assertEquals("مبلغ فاکتور : 330,000 ریال", text(list.getChildAt(0), R.id.txt_order_nomber_of_row));
        assertEquals("وضعیت سفارش : ثبت شده", text(list.getChildAt(0), R.id.txt_order_status));

        // Clicking the row's card opens its lines, with the order's id passed in the id extra.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        ActivityOrderLines lines = next(orders, ActivityOrderLines.class);
        assertEquals(6001, lines.getIntent().getIntExtra("id", 0));
        RecyclerView rows = lines.findViewById(R.id.rec);
        // The new order has a single line, the product the basket held.
        waitUntil("the order's line", () -> laidOut(rows).getChildCount() == 1);
        assertEquals("شیر کم‌چرب ۱ لیتری", text(rows.getChildAt(0), R.id.txt_prd_name));
    }

    @Test
    public void invoiceButtonSavesThePdfAndOffersItToAViewer() {
        ActivityOrder orders = openOrders(openMainPage());
        RecyclerView list = orderList(orders, 1);
        // The expected path is taken before the click; the file is named after order 5001, the
        // customer's one order.
        File pdf = download("API_Order_5001.pdf");
        list.getChildAt(0).findViewById(R.id.btn_download).performClick();
        assertInvoiceOffered(orders, pdf);
    }

    @Test
    public void failedInvoiceDownloadOfTheListSaysSo() {
        // The same three failures, run from the list row's download button.
        RecyclerView list = orderList(openOrders(openMainPage()), 1);
        assertInvoiceFailuresShown(() -> list.getChildAt(0).findViewById(R.id.btn_download).performClick());
    }

    @Test
    public void failedInvoiceDownloadOfTheKfpListSaysSo() {
        ActivityOrder orders = openOrders(openMainPage());
        // Waits for the default tab's list before switching, so the switch does not race its first
        // load; tab 0 then shows the list whose rows open ActivityOrderLinesKFP.
        orderList(orders, 1);
        ((TabLayout) orders.findViewById(R.id.tabbar)).getTabAt(0).select();
        // orderList looks the list up again, so this is the newly selected tab's list.
        RecyclerView list = orderList(orders, 1);
        assertInvoiceFailuresShown(() -> list.getChildAt(0).findViewById(R.id.btn_download).performClick());
    }

    /** The list's answer is HTTP 200 with a refusing body code: the overlay goes and the message shows. */
    @Test
    public void refusedOrderListSaysSo() {
        ActivityMainPage main = openMainPage();
        // Queued before the screen opens, so the very first list request is the refused one.
        backend().failNext("apipakhshOrders", 200);
        ActivityOrder orders = openOrders(main);
        assertEquals("خطای آزمایشی", waitForToast());
        // The loading overlay must be hidden even though no list arrived.
        assertEquals(View.GONE, orders.findViewById(R.id.rel_prg).getVisibility());
    }

    @Test
    public void orderLinesShowAmountsAndDownloadTheInvoice() {
        ActivityOrder orders = openOrders(openMainPage());
        orderList(orders, 1).getChildAt(0).findViewById(R.id.card).performClick();
        ActivityOrderLines lines = next(orders, ActivityOrderLines.class);
        RecyclerView rows = lines.findViewById(R.id.rec);
        // The order has two lines; row 0's amounts arrive already formatted in rials.
        waitUntil("the order's lines", () -> laidOut(rows).getChildCount() == 2);
        assertEquals("مبلغ ناخالص : 700,000 ریال", text(rows.getChildAt(0), R.id.txt_order_amount));
        assertEquals("تخفیف : 40,000 ریال", text(rows.getChildAt(0), R.id.txt_order_discount));
        // The lines screen has its own download button, found on the activity rather than inside a
        // row.
        assertEquals(View.VISIBLE, lines.findViewById(R.id.btn_download).getVisibility());
        File pdf = download("API_Order_5001.pdf");
        click(lines, R.id.btn_download);
        assertInvoiceOffered(lines, pdf);
    }

    @Test
    public void kfpTabListsOrdersAndOpensKfpLines() {
        ActivityOrder orders = openOrders(openMainPage());
        orderList(orders, 1);
        ((TabLayout) orders.findViewById(R.id.tabbar)).getTabAt(0).select();
        RecyclerView list = orderList(orders, 1);
        // A row of this tab starts the KFP lines screen rather than ActivityOrderLines, which is
        // how the tab is told apart.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        ActivityOrderLinesKFP lines = next(orders, ActivityOrderLinesKFP.class);
        RecyclerView rows = lines.findViewById(R.id.rec);
        waitUntil("the order's lines", () -> laidOut(rows).getChildCount() == 2);
        // The net 660,000 is the gross 700,000 less the 40,000 discount that
        // orderLinesShowAmountsAndDownloadTheInvoice reads for the same line.
        assertEquals("مبلغ خالص : 660,000 ریال", text(rows.getChildAt(0), R.id.txt_order_amountNut));
    }

    @Test
    public void failedInvoiceDownloadOfTheLinesSaysSo() {
        ActivityOrder orders = openOrders(openMainPage());
        orderList(orders, 1).getChildAt(0).findViewById(R.id.card).performClick();
        ActivityOrderLines lines = next(orders, ActivityOrderLines.class);
        // The download button becomes visible once the lines have loaded, which is the signal to
        // start.
        waitUntil("the lines", () -> lines.findViewById(R.id.btn_download).getVisibility() == View.VISIBLE);
        assertInvoiceFailuresShown(() -> click(lines, R.id.btn_download));
    }

    @Test
    public void failedInvoiceDownloadOfTheKfpLinesSaysSo() {
        ActivityOrder orders = openOrders(openMainPage());
        orderList(orders, 1);
        ((TabLayout) orders.findViewById(R.id.tabbar)).getTabAt(0).select();
        orderList(orders, 1).getChildAt(0).findViewById(R.id.card).performClick();
        ActivityOrderLinesKFP lines = next(orders, ActivityOrderLinesKFP.class);
        waitUntil("the lines", () -> lines.findViewById(R.id.btn_download).getVisibility() == View.VISIBLE);
        assertInvoiceFailuresShown(() -> click(lines, R.id.btn_download));
    }

    /** A customer without orders (1002, who sets a password on the way in) sees the empty-list text. */
    @Test
    public void noOrdersShowsTheEmptyText() {
        // Starts from the splash screen with no stored login, which leads to the phone screen.
        ActivityUserPhoneNumber phone = next(start(SplashScreen.class), ActivityUserPhoneNumber.class);
        ((EditText) phone.findViewById(R.id.edittext_number)).setText("09120000002");
        click(phone, R.id.btn_add_number);
        // The code field appears on the same activity once the number is accepted.
        waitUntil("the code screen", () -> phone.findViewById(R.id.edittext_code) != null);
        ((EditText) phone.findViewById(R.id.edittext_code)).setText(backend().lastSmsCode("09120000002"));
        // The code typed is the one the backend recorded for this number.
        click(phone, R.id.btn_code);
        // This customer has no password yet, so a dialog asks for a new one before going on.
        waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edi_password_new) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edi_password_new)).setText("1234");
        ((EditText) password.findViewById(R.id.edi_password_new_repeat)).setText("1234");
        password.findViewById(R.id.btn_change).performClick();
        ActivityApplications apps = next(phone, ActivityApplications.class);
        RecyclerView stores = apps.findViewById(R.id.rec_apps);
        waitUntil("the store list", () -> laidOut(stores).getChildCount() > 0);
        // Picks the first store, which opens the main page.
        stores.getChildAt(0).performClick();
        ActivityOrder orders = openOrders(next(apps, ActivityMainPage.class));
        // With no orders, the empty text is shown instead of a list, and the overlay is hidden.
        waitUntil("the empty text", () -> orders.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.findViewById(R.id.rel_prg).getVisibility());
    }
}
