package com.ixvoria.api.homePage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.basket.FragmentCurrentBasket;
import com.ixvoria.api.homePage.brands.FragmentBrands;
import com.ixvoria.api.homePage.discounts.main.FragmentDiscount;
import com.ixvoria.api.homePage.home.FragmentHome;
import com.ixvoria.api.homePage.products.FragmentProducts;
import com.ixvoria.api.others.BASE_PARAMS;

/**
 * Main screen: the home, categories, brands, discounts and basket tabs behind a bottom navigation
 * bar. Each fragment is added once and then shown or hidden.
 */
public class ActivityMainPage extends AppCompatActivity {

    private BottomNavigationView bottomNavigationView;
    private FragmentHome fragmentHome;
    private FragmentProducts fragmentProducts;
    private FragmentBrands fragmentBrands;
    private FragmentDiscount fragmentDiscount;
    private FragmentCurrentBasket fragmentCurrentBasket;
    private Fragment activeFragment;
    /**
     * Lets the first onResume, which comes right after onCreate has shown the home tab, skip the
     * products reload.
     */
    private boolean isFirstRun = true;

    // Sub-category and discount-details screens send "updateBadge" with the new basket count.
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing count extra reads as 0, which removes the badge.
            setBadge(intent.getIntExtra("count", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FragmentHome has no no-argument constructor, so saved fragments are not restored; the
        // tabs are always built fresh.
        super.onCreate(null);
        setContentView(R.layout.activity_main_page);

        fragmentHome = new FragmentHome(this);
        fragmentProducts = new FragmentProducts();
        fragmentBrands = new FragmentBrands();
        fragmentDiscount = new FragmentDiscount();
        fragmentCurrentBasket = new FragmentCurrentBasket();

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Returning true keeps the tapped item selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showPage(item.getItemId());
            return true;
        });
        // Called directly, because setting the listener fires no event for the item that is
        // already selected.
        showPage(R.id.navigation_home);

        IntentFilter filter = new IntentFilter("updateBadge");
        // Android 13 added the exported flag; NOT_EXPORTED lets only this app's own broadcasts
        // reach the receiver. Apps targeting Android 14 must pass a flag or registration throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(badgeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(badgeReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BASE_PARAMS.GO_TO_BASKET) {
            // Set by the sub-category and discount-details basket icons before they start this screen.
            BASE_PARAMS.GO_TO_BASKET = false;
            // Selecting the tab that is already selected would not reload it, since showPage
            // returns early, so refresh it here. A null view means the basket has not built its
            // view yet.
            if (bottomNavigationView.getSelectedItemId() == R.id.navigation_basket) {
                if (fragmentCurrentBasket.getView() != null)
                    fragmentCurrentBasket.refreshBasket();
            } else {
                // Goes through the listener; showPage refreshes the basket if it was added before.
                goToBottomPage(R.id.navigation_basket);
            }
        } else if (!isFirstRun && activeFragment == fragmentProducts && fragmentProducts.getView() != null) {
            // Back from ActivitySort (or another screen) with the products tab showing: apply the sort.
            fragmentProducts.doSearchWithParams();
        }
        // Cleared after the first resume so later resumes may reload the products tab.
        isFirstRun = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }

    /**
     * Selects a bottom-menu item (R.id.navigation_home, navigation_cat, brand, navigation_tarh or
     * navigation_basket); the selection listener shows its fragment.
     */
    public void goToBottomPage(int menuItemId) {
        bottomNavigationView.setSelectedItemId(menuItemId);
    }

    /**
     * Shows the basket row count on the basket item; 0 hides it.
     */
    public void setBadge(int count) {
        // Negative counts also remove the badge.
        if (count > 0) {
            BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.navigation_basket);
            badge.setNumber(count);
            badge.setVisible(true);
        } else {
            bottomNavigationView.removeBadge(R.id.navigation_basket);
        }
    }

    /**
     * Maps a menu id to its tab fragment; any id not listed falls back to home. Selecting the tab
     * already shown does nothing.
     */
    private void showPage(int menuItemId) {
        Fragment fragment;
        if (menuItemId == R.id.navigation_cat) {
            fragment = fragmentProducts;
        } else if (menuItemId == R.id.brand) {
            fragment = fragmentBrands;
        } else if (menuItemId == R.id.navigation_tarh) {
            fragment = fragmentDiscount;
        } else if (menuItemId == R.id.navigation_basket) {
            fragment = fragmentCurrentBasket;
        } else {
            fragment = fragmentHome;
        }
        if (fragment == activeFragment) {
            return;
        }
        // Read before the transaction, because after commitNow the fragment is always added.
        boolean wasAdded = fragment.isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (activeFragment != null) {
            // Hidden, not removed, so each tab keeps its view and state between switches.
            transaction.hide(activeFragment);
        }
        if (wasAdded) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frame_main_page, fragment);
        }
        // commitNow applies the change synchronously, so isAdded() and the shown view already
        // match activeFragment before the next tap or the refresh below.
        transaction.commitNow();
        activeFragment = fragment;

        // A newly added fragment loads in its own onCreateView; one shown again is refreshed here.
        if (wasAdded && fragment == fragmentCurrentBasket) {
            fragmentCurrentBasket.refreshBasket();
        } else if (wasAdded && fragment == fragmentProducts) {
            fragmentProducts.doSearchWithParams();
        }
    }
}
