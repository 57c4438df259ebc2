/*
 * Checks the category tab of the main page: the category grid, keyword search, brand chips that
 * filter the results, and paging through a long result. It also checks that the progress overlay
 * is hidden after failed loads, and the request count when a load is left unanswered because the
 * main page closed.
 */
package com.ixvoria.api.catalog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.others.BASE_PARAMS;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Products tab: category grid, keyword search with paging, brand chips. */
public class ProductsTabTest extends CatalogTestCase {

    @Test
    public void searchNarrowsAndBrandChipsFilter() {
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.navigation_cat);
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, "شیر");          // 101 (brand 1), 102 (brand 2)
        RecyclerView products = waitForItems(tab, R.id.rec_search, 2);
        RecyclerView chips = waitForItems(tab, R.id.rec_brands, 2);
        // Tapping the second brand chip narrows the results to one product; deleting the brand
        // filter brings both back.
        tap(row(chips, 1).findViewById(R.id.card_image));
        waitForItems(tab, R.id.rec_search, 1);
        assertEquals("شیر پرچرب ۱ لیتری", text(row(products, 0), R.id.txt_prd_name));
        tap(tab.findViewById(R.id.card_delete_brand));
        waitForItems(tab, R.id.rec_search, 2);
    }

    @Test
    public void searchPagesThroughAllResults() {
        // Shrinks the page size to 2 so the seven matches span several requests; all seven rows
        // appearing shows every page was fetched.
        BASE_PARAMS.SEARCH_COUNT = 2;
        ActivityMainPage main = openMainPage();
        View tab = openTab(main, R.id.navigation_cat);
        waitForItems(tab, R.id.rec_cat, 3);
        search(tab, R.id.edittext_search, "ب");            // 101, 102, 105, 106, 107, 109, 110: pages 0 to 3
        waitForItems(tab, R.id.rec_search, 7);
    }

    @Test
    public void failedCategoriesAndSearchHideTheProgress() {
        ActivityMainPage main = openMainPage();
        // A failed category load and then a failed search must each leave the progress overlay
        // hidden once pending work has settled.
        backend().failNext("categoryList", 500);
        View tab = openTab(main, R.id.navigation_cat);
        settle();
        assertEquals(View.GONE, tab.findViewById(R.id.rel_progress).getVisibility());
        backend().failNext("products", 500);
        search(tab, R.id.edittext_search, "شیر");
        settle();
        assertEquals(View.GONE, tab.findViewById(R.id.rel_progress).getVisibility());
    }

    @Test
    public void failedCategoriesAnsweredAfterTheMainPageClosed() {
        ActivityMainPage main = openMainPage();
        backend().failNext("categoryList", 500);
        // The tab is opened and the main page destroyed before the failed answer is handled; only
        // one categoryList request may result.
        answeredAfter("categoryList", () -> {
            openTab(main, R.id.navigation_cat);
            destroy(main);
        });
        assertEquals(1, backend().requestCount("categoryList"));
    }
}
