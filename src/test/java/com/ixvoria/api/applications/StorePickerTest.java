package com.ixvoria.api.applications;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store picker: the customer's apps after login. */
public class StorePickerTest extends AppTestCase {

    private RecyclerView storeList(ActivityApplications apps, int count) {
        RecyclerView list = apps.findViewById(R.id.rec_apps);
        waitUntil("the store list", () -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** A disabled store shows its close message; the enabled one opens the main page and the picker stays. */
    @Test
    public void tapDisabledStoreThenEnabledStore() {
        ActivityApplications apps = login("09120000001");
        RecyclerView list = storeList(apps, 2);

        list.getChildAt(1).performClick();
        assertEquals("این فروشگاه فعلا بسته است.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apps).getNextStartedActivity());

        list.getChildAt(0).performClick();
        next(apps, ActivityMainPage.class);
        assertEquals("1", Utils.getStringPreference(apps, BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, ""));
        assertFalse(apps.isFinishing());
    }

    /** Exactly one enabled store: the main page opens at once and the picker closes. */
    @Test
    public void singleEnabledStoreOpensMainPageAtOnce() {
        backend().keepOnlyApp(1);
        ActivityApplications apps = login("09120000001");
        next(apps, ActivityMainPage.class);
        assertTrue(apps.isFinishing());
    }

    /** Exactly one store, disabled: a "not active" toast and the picker stays. */
    @Test
    public void singleDisabledStoreIsNotOpened() {
        backend().keepOnlyApp(2);
        ActivityApplications apps = login("09120000001");
        assertEquals(apps.getString(R.string.store_not_support), waitForToast());
        storeList(apps, 1);
        assertNull(shadowOf(apps).getNextStartedActivity());
        assertFalse(apps.isFinishing());
    }
}
