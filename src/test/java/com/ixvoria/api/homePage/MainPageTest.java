/*
 * Tests the main page's bottom navigation and basket badge. Each tab must show its own fragment
 * with the expected item counts, a broadcast sets or clears the badge, the filtered list's basket
 * icon reopens the main page on the basket tab, and the basket tab reloads when shown again.
 * shownPage finds the visible fragment of a class, tab clicks a menu item and checks it became
 * selected, and buyOnHome adds a home product and waits for the badge to match.
 */
package com.ixvoria.api.homePage;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.FragmentCurrentBasket;
import com.ixvoria.api.homePage.brands.FragmentBrands;
import com.ixvoria.api.homePage.discounts.main.FragmentDiscount;
import com.ixvoria.api.homePage.home.FragmentHome;
import com.ixvoria.api.homePage.products.FragmentProducts;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;
import com.ixvoria.api.others.BASE_PARAMS;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main page: its tabs, the basket badge, GO_TO_BASKET, and the refreshes when a tab shows again. */
public class MainPageTest extends AppTestCase {

    /**
     * Returns the view of the first fragment of that class that is visible, so a hidden instance
     * of the same class is skipped; fails with an AssertionError naming the class when none is
     * showing.
     */
    private static View shownPage(ActivityMainPage main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not showing");
    }

    private static void tab(ActivityMainPage main, int menuItemId) {
        click(main, menuItemId);
        // The selection check fails at once if the click did not switch the tab.
        assertEquals(menuItemId, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    private static int items(View page, int recyclerId) {
        // Counts adapter items, not laid-out children, so the result does not depend on how many
        // rows were drawn.
        return ((RecyclerView) page.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Buys the first product of the home strip. */
    private static void buyOnHome(ActivityMainPage main, int expectedBadge) {
        RecyclerView home = main.findViewById(R.id.rec_home);
        waitUntil("the home rows", () -> home.getAdapter().getItemCount() > 0);
        // Laid out tall enough that the row holding the product strip exists as a child view.
        laidOut(home, 20000);
        RecyclerView strip = null;
        // Scans the laid-out rows until one contains a rec_products list.
        for (int i = 0; i < home.getChildCount() && strip == null; i++) {
            strip = home.getChildAt(i).findViewById(R.id.rec_products);
        }
        // Copied to an effectively final local so the lambda below can use it.
        RecyclerView products = strip;
        waitUntil("the home products", () -> products.getChildCount() > 0);
        products.getChildAt(0).findViewById(R.id.txt_prd_buy).performClick();
        // The badge may not exist before the first item is added, so the null check comes first.
        waitUntil("the badge", () -> basketBadge(main) != null && basketBadge(main).getNumber() == expectedBadge);
    }

    @Test
    public void eachTabOpensItsPage() {
        ActivityMainPage main = openMainPage();
        shownPage(main, FragmentHome.class);

        tab(main, R.id.navigation_cat);
        waitUntil("the categories", () -> items(shownPage(main, FragmentProducts.class), R.id.rec_cat) == 3);
        tab(main, R.id.brand);
        waitUntil("the brands", () -> items(shownPage(main, FragmentBrands.class), R.id.rec) == 4);
        tab(main, R.id.navigation_tarh);
        waitUntil("the discounts", () -> items(shownPage(main, FragmentDiscount.class), R.id.rec_discount) == 2);
        tab(main, R.id.navigation_basket);
        waitUntil("the empty basket", () -> shownPage(main, FragmentCurrentBasket.class)
                .findViewById(R.id.rel_empty_state).getVisibility() == View.VISIBLE);
        tab(main, R.id.navigation_home);
        shownPage(main, FragmentHome.class);
    }

    /** "updateBadge" (sent by the filtered list and discount details) sets the badge; 0 hides it. */
    @Test
    public void updateBadgeBroadcastSetsAndHidesTheBadge() {
        ActivityMainPage main = openMainPage();
        // The intent is limited to the app's own package. A count of 3 must show a visible badge,
        // and 0 must remove the badge entirely rather than show zero.
        main.sendBroadcast(new Intent("updateBadge").setPackage(main.getPackageName()).putExtra("count", 3));
        waitUntil("the badge", () -> basketBadge(main) != null && basketBadge(main).getNumber() == 3 && basketBadge(main).isVisible());
        main.sendBroadcast(new Intent("updateBadge").setPackage(main.getPackageName()).putExtra("count", 0));
        waitUntil("no badge", () -> basketBadge(main) == null);
    }

    /** The filtered list's basket icon (GO_TO_BASKET) opens the main page on the basket tab. */
    @Test
    public void basketIconOfFilteredListOpensBasketTab() {
        ActivityMainPage main = openMainPage();
        buyOnHome(main, 1);
        tab(main, R.id.brand);
        waitUntil("the brands", () -> items(shownPage(main, FragmentBrands.class), R.id.rec) == 4);
        RecyclerView brands = shownPage(main, FragmentBrands.class).findViewById(R.id.rec);
        waitUntil("a brand", () -> brands.getChildCount() > 0);
        brands.getChildAt(0).findViewById(R.id.img_brands).performClick();
        ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);

        click(list, R.id.img_basket);
        // The flag is set once the icon is clicked and is back to false once the reopened main
        // page shows the basket row.
        assertTrue(BASE_PARAMS.GO_TO_BASKET);
        ActivityMainPage again = next(list, ActivityMainPage.class);
        assertEquals(R.id.navigation_basket, ((BottomNavigationView) again.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // One row: the product bought on home before the filtered list was opened.
        waitUntil("the basket row", () -> items(shownPage(again, FragmentCurrentBasket.class), R.id.rec_current_basket) == 1);
        assertFalse(BASE_PARAMS.GO_TO_BASKET);
    }

    /** The basket tab reloads each time it is opened again. */
    @Test
    public void basketTabReloadsWhenOpenedAgain() {
        ActivityMainPage main = openMainPage();
        // Sees the basket empty first, then buys on home and returns; the row appearing shows the
        // tab loaded again rather than keeping its first result.
        tab(main, R.id.navigation_basket);
        waitUntil("the empty basket", () -> shownPage(main, FragmentCurrentBasket.class)
                .findViewById(R.id.rel_empty_state).getVisibility() == View.VISIBLE);
        tab(main, R.id.navigation_home);
        buyOnHome(main, 1);
        tab(main, R.id.navigation_basket);
        waitUntil("the basket row", () -> items(shownPage(main, FragmentCurrentBasket.class), R.id.rec_current_basket) == 1);
    }
}
