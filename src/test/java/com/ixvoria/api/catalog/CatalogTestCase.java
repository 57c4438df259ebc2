package com.ixvoria.api.catalog;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.homePage.ActivityMainPage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the catalogue tests: tabs of the main page, list rows and the keyboard search. */
public abstract class CatalogTestCase extends AppTestCase {

    /** Opens the main page and taps a bottom-navigation item; returns the fragment's view. */
    protected View openTab(ActivityMainPage main, int itemId) {
        // Clicks the navigation item's view, then runs the looper so the fragment transaction
        // completes before the view is read.
        main.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shownFragment(main).getView();
    }

    protected static Fragment shownFragment(FragmentActivity activity) {
        // The first visible fragment wins. This holds only while one tab is shown at a time.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** Waits until the list holds the given number of items and lays it out. */
    protected static RecyclerView waitForItems(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Fails early when the id is not under this root, instead of throwing a null pointer in
        // the wait.
        assertNotNull(rv);
        waitUntil(count + " items in the list", () -> {
            laidOut(rv, 1920);   // a layout pass also lets the paging listener ask for the next page
            // The adapter can still be null before the first answer arrives.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
        return rv;
    }

    /** The bound view of an adapter position (laid out first). */
    protected static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition only finds laid-out rows. With a 1920 px height,
        // positions past the visible rows give null and fail the assertion.
        laidOut(rv, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static void search(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the work the search posts on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int listId, int position, int id) {
        return text(row((RecyclerView) root.findViewById(listId), position), id);
    }

    /** Runs the debounce pause of the plus and minus buttons. */
    protected static void pause1200() {
        // Advances the main looper's clock by 1200 ms and runs the tasks due by then. A debounce
        // longer than that would not fire here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
    }

    /** Waits until one more addToCart request has reached the stand-in and its answer was taken (the progress view gone). */
    protected void addToCartAnswered(int before, View progress) {
        // Both conditions are needed. The count proves the request went out, and the hidden
        // progress view proves its answer was handled.
        waitUntil("the addToCart answer", () -> backend().requestCount("addToCart") > before && progress.getVisibility() == View.GONE);
    }

    /** The activity comes back to the front (as after a screen above it closed). */
    protected static void resume(Activity activity) {
        // Pause comes before resume, as when a screen above closes. onResume is where the lists
        // reload.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content root of an activity. */
    protected static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The user leaves the activity: it is paused, stopped and destroyed, and its fragments are detached. */
    protected static void destroy(Activity activity) {
        // finish() comes first, so isFinishing() is already true in the lifecycle callbacks that
        // follow.
        activity.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
