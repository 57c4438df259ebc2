/*
 * Covers the filtered product list reached from a category, the home page's action buttons and a
 * banner. It tests narrowing by sub-category, brand and search, the badge after a buy, sort order
 * on return, and failed or late answers. Most tests open the list through openCategory, which taps
 * a category row on the products tab and returns the activity that tap started. Several tests call
 * resume to have the list reload, so counts read afterwards come from the backend and not from
 * earlier screen state.
 */
package com.ixvoria.api.catalog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.sort.ActivitySort;
import com.ixvoria.api.homePage.subCategoryProducts.ActivitySubCategoryProducts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Filtered list: by category (with its sub-category strip), home's favourites/bought/discounted and banners. */
public class FilteredListTest extends CatalogTestCase {

    /**
     * Position picks the category row, 0 or 1 here; the tab must first show its three categories.
     */
    private ActivitySubCategoryProducts openCategory(ActivityMainPage main, int position) {
        View tab = openTab(main, R.id.navigation_cat);
        tap(row(waitForItems(tab, R.id.rec_cat, 3), position));
        return next(main, ActivitySubCategoryProducts.class);
    }

    @Test
    public void categoryListNarrowsBySubCategoryAndSearch() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 0);   // لبنیات: 101-104, subs 11 and 12
        View root = content(list);
        waitForItems(root, R.id.rec_search, 4);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_category).getVisibility());
        // The second sub-category chip starts another filtered list instead of filtering in place,
        // so it is read with next from list.
        tap(row(waitForItems(root, R.id.rec_cat, 2), 1));                     // ماست و پنیر: 103, 104
        ActivitySubCategoryProducts sub = next(list, ActivitySubCategoryProducts.class);
        waitForItems(content(sub), R.id.rec_search, 2);
        search(content(sub), R.id.edittext_search, "ماست");
        waitForItems(content(sub), R.id.rec_search, 1);
    }

    @Test
    public void homeActionsListFavouritesBoughtAndDiscounted() {
        ActivityMainPage main = openMainPage();
        // The home list must show its twelve rows; the fifth row holds the action buttons.
        RecyclerView home = waitForItems(content(main), R.id.rec_home, 12);
        View actions = row(home, 4);
        // Each pair is an action button and the number of products its list must show: 1, 2 and 7.
        int[][] cases = {{R.id.layout_action_2, 1}, {R.id.layout_action_3, 2}, {R.id.layout_action_4, 7}};
        for (int[] c : cases) {
            tap(actions.findViewById(c[0]));
            ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);
            RecyclerView products = waitForItems(content(list), R.id.rec_search, c[1]);
            // only the bought list shows how often each product was ordered
            assertEquals(c[0] == R.id.layout_action_3 ? View.VISIBLE : View.GONE,
                    row(products, 0).findViewById(R.id.txt_prd_history_buy_counter).getVisibility());
            list.finish();
        }
    }

    @Test
    public void bannerOpensItsSearchBodyUnderATitle() {
        ActivityMainPage main = openMainPage();
        RecyclerView home = waitForItems(content(main), R.id.rec_home, 12);
        // The first home row holds the banner strip, which must show two banners.
        RecyclerView banners = waitForItems(row(home, 0), R.id.rec_offer_banner, 2);
        tap(row(banners, 0).findViewById(R.id.img_offer_banner_inside));   // لبنیات تازه: category 1
        ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);
        waitForItems(content(list), R.id.rec_search, 4);
        // Opened from a banner, the list shows the toolbar with the banner's title and hides the
        // search card.
        assertEquals(View.VISIBLE, list.findViewById(R.id.toolbar).getVisibility());
        assertEquals("لبنیات تازه", text(content(list), R.id.txt_title_top));
        assertEquals(View.GONE, list.findViewById(R.id.card_search).getVisibility());
    }

    @Test
    public void buyShowsTheBadge() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 1);
        View root = content(list);
        RecyclerView products = waitForItems(root, R.id.rec_search, 4);
        // The badge is hidden while the basket is empty and must read 1 after the first buy.
        assertEquals(View.GONE, root.findViewById(R.id.badge_text_view).getVisibility());
        settle();   // a next page still asked for would set the badge back
        tap(row(products, 0).findViewById(R.id.txt_prd_buy));
        waitUntil("the badge", () -> "1".equals(text(root, R.id.badge_text_view)));
    }

    @Test
    public void failedListHidesTheProgress() {
        ActivityMainPage main = openMainPage();
        backend().failNext("products", 500);
        ActivitySubCategoryProducts list = openCategory(main, 0);
        settle();
        // With the products request failing with 500, the progress view must still end hidden.
        assertEquals(View.GONE, list.findViewById(R.id.rel_progress).getVisibility());
    }

    @Test
    public void plusOnTwoRowsSendsBoth() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 1);   // 105-108
        RecyclerView products = waitForItems(content(list), R.id.rec_search, 4);
        settle();
        // Each row is bought once and must show 1 before the plus taps, which then share one
        // pause.
        for (int i = 0; i < 2; i++) {
            int position = i;
            tap(row(products, position).findViewById(R.id.txt_prd_buy));
            waitUntil("bought", () -> text(row(products, position), R.id.txt_count).equals("1"));
        }
        tap(row(products, 0).findViewById(R.id.txt_plus));
        tap(row(products, 1).findViewById(R.id.txt_plus));
        pause1200();
        settle();
        resume(list);   // reloads the list from the stand-in
        // After the reload both rows must read 2, so a plus on one row must not drop the other's.
        waitUntil("2 of each in the basket", () -> products.getAdapter().getItemCount() == 4
                && text(row(products, 0), R.id.txt_count).equals("2") && text(row(products, 1), R.id.txt_count).equals("2"));
    }

    @Test
    public void buyAnsweredAfterABrandChipReloadedTheList() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 0);   // 101-104, brands 1 and 2
        View root = content(list);
        RecyclerView products = waitForItems(root, R.id.rec_search, 4);
        settle();
        // Inside answeredAfter, the third row is bought and then the second brand chip reloads the
        // list to two products. The badge must still reach 1, so the buy's answer must be handled
        // after its row is gone.
        answeredAfter("addToCart", () -> {
            tap(row(products, 2).findViewById(R.id.txt_prd_buy));                  // 103
            tap(row(waitForItems(root, R.id.rec_brands, 2), 1).findViewById(R.id.card_image));
            waitForItems(root, R.id.rec_search, 2);                                 // brand 2: 102, 104
        });
        waitUntil("the badge", () -> "1".equals(text(root, R.id.badge_text_view)));
    }

    @Test
    public void buyAnsweredAfterTheListClosed() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 1);
        RecyclerView products = waitForItems(content(list), R.id.rec_search, 4);
        settle();
        // The list is destroyed inside answeredAfter, and only one addToCart request may have been
        // sent.
        answeredAfter("addToCart", () -> {
            tap(row(products, 0).findViewById(R.id.txt_prd_buy));
            destroy(list);
        });
        assertEquals(1, backend().requestCount("addToCart"));
    }

    @Test
    public void categoriesRefusedInTheBodyAreTold() {
        ActivityMainPage main = openMainPage();
        tap(row(waitForItems(openTab(main, R.id.navigation_cat), R.id.rec_cat, 3), 0));
        // Set after the tap, so it applies to the list's own category request. The products must
        // still load and a dialog must appear.
        backend().failNext("categoryList", 200);   // HTTP 200, body code 500
        ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);
        waitForItems(content(list), R.id.rec_search, 4);
        waitForDialog();
    }

    @Test
    public void failedCategoriesAnsweredAfterTheListClosed() {
        ActivityMainPage main = openMainPage();
        tap(row(waitForItems(openTab(main, R.id.navigation_cat), R.id.rec_cat, 3), 0));
        backend().failNext("categoryList", 500);
        // The list is destroyed inside answeredAfter while its failing category request is
        // answered.
        answeredAfter("categoryList", () -> destroy(next(main, ActivitySubCategoryProducts.class)));
        assertEquals(2, backend().requestCount("categoryList"));   // the products tab's and the list's
    }

    @Test
    public void searchInFavouritesStaysInFavouritesOnReturn() {
        ActivityMainPage main = openMainPage();
        tap(row(waitForItems(content(main), R.id.rec_home, 12), 4).findViewById(R.id.layout_action_2));
        ActivitySubCategoryProducts list = next(main, ActivitySubCategoryProducts.class);
        RecyclerView products = waitForItems(content(list), R.id.rec_search, 1);   // 105
        // The search term matches two products, but only one is a favourite, so the list must stay
        // at one even after resume sends the search again.
        search(content(list), R.id.edittext_search, "آب");                        // 105 and 106 match
        settle();
        resume(list);   // back from the sort screen: the search is sent again
        settle();
        assertEquals(1, products.getAdapter().getItemCount());
    }

    @Test
    public void sortPickedInSortScreenReordersOnReturn() {
        ActivitySubCategoryProducts list = openCategory(openMainPage(), 1);   // 105-108
        RecyclerView products = waitForItems(content(list), R.id.rec_search, 4);
        // The sort screen is started by the list itself, so next reads it from list, not from
        // main.
        tap(list.findViewById(R.id.rel_sort));
        ActivitySort sort = next(list, ActivitySort.class);
        tap(row(waitForItems(content(sort), R.id.rec_sort, 4), 1));           // ارزان‌ترین
        tap(sort.findViewById(R.id.img_back));
        resume(list);
        waitUntil("cheapest first", () -> products.getAdapter().getItemCount() == 4
                && text(row(products, 0), R.id.txt_prd_name).equals("دوغ گازدار ۱.۵ لیتری"));
        // The sort label must end with the name of the option picked.
        assertTrue(text(content(list), R.id.txt_sort_view).endsWith("ارزان‌ترین"));
    }
}
