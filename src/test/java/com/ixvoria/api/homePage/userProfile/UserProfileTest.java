/*
 * Drives the user profile screen end to end under Robolectric, reaching it the way a user does: a
 * product card on the main page opens product details, and the details drawer opens the profile.
 * The first test checks the loaded customer fields and picks a three-column grid. It then takes a
 * new photo through the crop activity and the upload, and goes back to the products tab to see the
 * column choice kept. The second test checks that a profile load which is refused, or which finds
 * no network, shows a toast and hides the overlay. AppTestCase helpers carry each step, and find
 * and strip locate the home's first product list.
 */
package com.ixvoria.api.homePage.userProfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.home.adapters.AdapterProductList;
import com.ixvoria.api.others.ActivityCropImage;
import com.ixvoria.api.others.ShamsiDate;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.productDetials.ActivityProductDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's profile, opened from product details' drawer. */
public class UserProfileTest extends AppTestCase {

    @Test
    public void profileShowsCustomerSetsGridAndUploadsPhoto() throws Exception {
        ActivityMainPage main = openMainPage();
        // The home list fills asynchronously, so find polls until a product strip with a laid-out
        // card exists; clicking child 0 opens the first product.
        RecyclerView strip = find(main.getWindow().getDecorView(), "the home's product strip");
        strip.getChildAt(0).performClick();
        ActivityProductDetails details = next(main, ActivityProductDetails.class);
        click(details, R.id.drawer_icon);
        click(details, R.id.btn_profile);
        ActivityUserProfile profile = next(details, ActivityUserProfile.class);
        View root = profile.getWindow().getDecorView();
        // rel_prg is the loading overlay, and its switch to GONE is the sign that the profile
        // answer has been applied, so every text check below must come after this wait.
        waitUntil("the profile", () -> root.findViewById(R.id.rel_prg).getVisibility() == View.GONE);
        // The date field is compared with today's date as ShamsiDate computes it, so the check
        // holds on whatever day the test runs.
        assertEquals(ShamsiDate.getCurrentShamsiDate(), text(root, R.id.txt_date));
        assertEquals("علی رضایی", text(root, R.id.edittext_name));
        assertEquals("تهران، خیابان آزادی، پلاک ۱۲", text(root, R.id.edittext_address));
        assertEquals("09120000001", text(root, R.id.edittext_phonenumber));

        // The stand-in's uiSetting already starts the lists at two columns, so three is chosen here.
        click(profile, R.id.btn_3_row);

        click(profile, R.id.profile_image);
        // Tapping the photo starts the crop activity for a result, and request code 20 is the code
        // the profile matches when that result comes back.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(20, crop.requestCode);
        // Robolectric does not launch started activities, so the cropper is built by hand from the
        // captured intent; during setup it asks at once for a picture with ACTION_GET_CONTENT.
        ActivityCropImage cropper = Robolectric.buildActivity(ActivityCropImage.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answering the pick with a file URI from png() lets the cropper finish, and its result
        // code and intent are then replayed into the profile under the original crop request.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertTrue(cropper.isFinishing());
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        View upload = root.findViewById(R.id.btn_upload);
        // picassoTick() is called on every poll ahead of the visibility check, and the upload
        // button only shows once the cropped image has been set.
        waitUntil("the upload button", () -> picassoTick() && upload.getVisibility() == View.VISIBLE);

        // The success toast shows the upload was accepted; the stored profile-image preference is
        // then polled until it points under the backend's uploads path and names this customer's
        // file, which shows the profile was reloaded.
        upload.performClick();
        assertEquals("عکس شما با موفقیت آپلود شد", waitForToast());
        waitUntil("the profile reloaded with the uploaded photo", () -> {
            String photo = Utils.getStringPreference(profile, Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, "");
            return photo.startsWith(backend().baseUrl() + "uploads/") && photo.contains("profile_1001");
        });
        ImageView image = root.findViewById(R.id.profile_image);
        // Only a drawable whose class is named PicassoDrawable passes, so an earlier drawable does
        // not end the wait.
        waitUntil("the uploaded photo", () -> picassoTick() && image.getDrawable() != null
                && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // Closing the profile and the details returns to the main page, whose category tab hosts
        // the products grid; a span count of 3 there proves the choice made on the profile carried
        // over.
        profile.finish();
        details.finish();
        main.findViewById(R.id.navigation_cat).performClick();
        RecyclerView products = main.findViewById(R.id.rec_search);
        waitUntil("the products tab", () -> products.getLayoutManager() != null);
        assertEquals(3, ((GridLayoutManager) products.getLayoutManager()).getSpanCount());
    }

    /** A profile that can't be loaded is told and the overlay goes, whether the server refuses it or the network fails. */
    @Test
    public void failedProfileLoadIsToldAndFreesTheScreen() {
        // Each half arms one failure for the next customerCheck call and then starts the profile.
        // Code 200 and code 0 lead to two different toasts. ShadowToast.reset keeps an earlier
        // toast from satisfying waitForToast.
        login("09120000001");
        ShadowToast.reset();
        backend().failNext("customerCheck", 200);
        ActivityUserProfile profile = start(ActivityUserProfile.class);
        assertEquals("خطای آزمایشی", waitForToast());
        assertEquals(View.GONE, profile.findViewById(R.id.rel_prg).getVisibility());

        ShadowToast.reset();
        backend().failNext("customerCheck", 0);
        ActivityUserProfile offline = start(ActivityUserProfile.class);
        assertEquals("ارتباط با سرور برقرار نشد", waitForToast());
        assertEquals(View.GONE, offline.findViewById(R.id.rel_prg).getVisibility());
    }

    /** The first product strip of the home page with a card laid out. */
    private static RecyclerView find(View root, String what) {
        // A one-slot array lets the lambda hand the found view out, because a local captured by a
        // lambda must be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(what, () -> (found[0] = strip(root)) != null);
        return found[0];
    }

    /**
     * Depth-first search of the view tree: the first RecyclerView that has an AdapterProductList
     * adapter and at least one child wins, and null, meaning none yet, keeps find polling.
     */
    private static RecyclerView strip(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AdapterProductList
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = strip(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
