/*
 * Checks that tapping a brand on the brands tab opens the filtered list with its brand filter
 * strip hidden. It also checks that a sort picked on the sort screen reorders the products tab's
 * search results and is shown checked when the screen opens again. The sort test keeps one search.
 * After the sort screen finishes, resume brings the main page back to the front, and the results
 * are then awaited in the new order.
 */
package com.ixvoria.api.catalog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.sort.ActivitySort;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;

import net.igenius.customcheckbox.CustomCheckBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Brands tab and the sort screen. */
public class BrandsSortTest extends CatalogTestCase {

    @Test
    public void brandTapListsThatBrand() {
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.brand);
        tap(row(waitForItems(tab, R.id.rec, 4), 3).findViewById(R.id.img_brands));   // پارسه: 107, 109, 111, 112
        ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);
        waitForItems(content(list), R.id.rec_search, 4);
        assertEquals(View.GONE, list.findViewById(R.id.layout_brand_filter).getVisibility());
    }

    /**
     * Reads the checkbox of one sort row; row lays the list out first and fails if the position
     * has no bound view.
     */
    private static boolean checked(RecyclerView sorts, int position) {
        return ((CustomCheckBox) row(sorts, position).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void sortPickIsKeptCheckedAndReordersTheSearch() {
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.navigation_cat);
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, "ب");          // 101, 102, 105, 106, 107, 109, 110
        RecyclerView products = waitForItems(tab, R.id.rec_search, 7);
        tap(tab.findViewById(R.id.rel_sort));
        ActivitySort sort = next(main, ActivitySort.class);
        RecyclerView sorts = waitForItems(content(sort), R.id.rec_sort, 4);
        assertFalse(checked(sorts, 2));
        tap(row(sorts, 2));                                  // گران‌ترین
        // The pick must show as checked at once, before the screen is left.
        assertTrue(checked(sorts, 2));
        tap(sort.findViewById(R.id.img_back));
        // Back must finish the sort screen; only then is the main page resumed and the new order
        // awaited.
        assertTrue(sort.isFinishing());
        resume(main);
        waitUntil("dearest first", () -> products.getAdapter().getItemCount() == 7
                && text(row(products, 0), R.id.txt_prd_name).equals("شیر پرچرب ۱ لیتری"));

        tap(tab.findViewById(R.id.rel_sort));
        ActivitySort again = next(main, ActivitySort.class);
        RecyclerView sorts2 = waitForItems(content(again), R.id.rec_sort, 4);
        // A new sort screen must check the option picked before, the third, and not the second.
        waitUntil("the current sort checked", () -> checked(sorts2, 2) && !checked(sorts2, 1));
    }
}
