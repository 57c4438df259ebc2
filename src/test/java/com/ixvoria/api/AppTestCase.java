package com.ixvoria.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.splashScreen.SplashScreen;
import com.ixvoria.backend.BackendStub;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: the stand-in is started once on a free port
 * (or, with -Dbackend.url, one already running is used) and the app's settings address points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private BackendStub backend;

    protected BackendStub backend() {
        return backend;
    }

    /** Each test gets a stand-in of its own, fresh from its seed data. */
    @Before
    public void pointAppAtBackend() throws Exception {
        String url = System.getProperty("backend.url");
        if (url == null) {
            backend = BackendStub.start(0);
            url = backend.baseUrl();
        }
        WebService.BASE_URL_SETTING = url;
        // Android creates the manifest's providers as the app starts, Robolectric only when first asked:
        // Picasso.get() takes the app's context from Picasso's provider.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.ixvoria.api.com.squareup.picasso").close();
    }

    /** Stops the stand-in; the app's statics that screens share go back to their start values, as at an app start. */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        BASE_PARAMS.SORT_ORDER_ID = 0;
        BASE_PARAMS.SORT_ORDER_TEXT = "";
        BASE_PARAMS.SEARCH_COUNT = 20;
        BASE_PARAMS.SHOW_BOUGHT_PRODUCT = false;
        BASE_PARAMS.GO_TO_BASKET = false;
        // FileProvider keeps each authority's folders for the process; the next test's app has folders of its own.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the app's start with the SMS code, as a user would, and returns the store picker. */
    protected ActivityApplications login(String mobile) {
        ActivityUserPhoneNumber activity = next(start(SplashScreen.class), ActivityUserPhoneNumber.class);
        ((EditText) activity.findViewById(R.id.edittext_number)).setText(mobile);
        click(activity, R.id.btn_add_number);
        waitUntil("the code screen", () -> activity.findViewById(R.id.edittext_code) != null);
        ((EditText) activity.findViewById(R.id.edittext_code)).setText(backend().lastSmsCode(mobile));
        click(activity, R.id.btn_code);
        return next(activity, ActivityApplications.class);
    }

    /** Logs in the seeded customer 1001 and opens the main page through its enabled store. */
    protected ActivityMainPage openMainPage() {
        ActivityApplications apps = login("09120000001");
        RecyclerView list = apps.findViewById(R.id.rec_apps);
        waitUntil("the store list", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ActivityMainPage main = next(apps, ActivityMainPage.class);
        settle();
        return main;
    }

    /**
     * Waits until every request the app has sent is answered and its callback has run, so that a late answer
     * of the screen's start (e.g. the basket count) can't overwrite what a test does next.
     */
    protected static void settle() {
        OkHttpClient client = (OkHttpClient) WebService.getClientSetting().callFactory();
        waitUntil("the app's requests answered", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The endpoint's answers are held while sendAndLeave runs (the user sends, then leaves the screen); then they
     * come, late, and are waited for.
     */
    protected void answeredAfter(String endpoint, Runnable sendAndLeave) {
        backend.hold(endpoint);
        sendAndLeave.run();
        backend.release(endpoint);
        settle();
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive; fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another one, checks its class, and brings that one up as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Measures and lays out a list 1080 px wide and this tall, so that its rows are bound (a paging listener runs too). */
    protected static RecyclerView laidOut(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    protected static RecyclerView laidOut(RecyclerView rv) {
        return laidOut(rv, 4000);
    }

    /** The main page's basket badge, or null when none is set. */
    protected static BadgeDrawable basketBadge(ActivityMainPage main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getBadge(R.id.navigation_basket);
    }

    /** The number on the main page's basket badge (0 when none is shown). */
    protected static int badge(ActivityMainPage main) {
        BadgeDrawable badge = basketBadge(main);
        return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
    }

    /** Picasso delivers 200 ms batches on its own thread, whose clock moves only with the main looper's. */
    protected static boolean picassoTick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** A small PNG file, as the gallery hands one over. */
    protected static File png() throws Exception {
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff8800);
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    protected static Dialog waitForDialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String waitForToast() {
        waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
