/*
 * Tests registering an unknown number, starting from the must-register dialog of the phone step.
 * It covers the lists and text the register screen loads, and the ID-card and selfie uploads from
 * the gallery. It also covers the recorded-video upload, the map location and the form's checks
 * before submit. The helpers below walk each step as a user would and need this order:
 * openRegister first, then the uploads and confirmLocation, then fillForm, because the submit
 * checks want all of them. The failure tests arm one backend failure and check that the overlay
 * and the dialogs leave the form usable.
 */
package com.ixvoria.api.loginAndRegister;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.locationMap.ActivityMap;
import com.ixvoria.api.loginAndRegister.register.ActivityRegister;
import com.ixvoria.api.others.BASE_PARAMS;

import org.junit.Test;
import org.neshan.common.model.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration of an unknown number, from the phone step's must-register dialog. */
public class RegisterTest extends LoginTestCase {

    /**
     * The unknown number; once it has been registered, the same number is reported as pending.
     */
    private static final String MOBILE = "09129999999";

    @Test
    public void newUserRegistersAndIsThenPending() throws Exception {
        // The controller is kept, not only the activity, so that confirmLocation can pause and
        // resume the form.
        ActivityController<ActivityRegister> controller = openRegister();
        ActivityRegister register = controller.get();
        // Each spinner holds one row before its loaded items: four cities and two store kinds.
        assertEquals(1 + 4, ((Spinner) register.findViewById(R.id.spinner_city)).getAdapter().getCount());
        assertEquals(1 + 2, ((Spinner) register.findViewById(R.id.spinner_store_name)).getAdapter().getCount());
        assertTrue(text(register.getWindow().getDecorView(), R.id.txt_videos_main).endsWith("اینجانب درخواست عضویت در فروشگاه را دارم."));
        // The overlay is gone once the lists are in.
        assertEquals(View.GONE, register.findViewById(R.id.rel_progress).getVisibility());

        uploadFromGallery(register, R.id.txt_selector_card_meli, R.id.btn_send_card_meli, R.id.img_card_melli_atention);
        uploadFromGallery(register, R.id.txt_selector_selfie, R.id.btn_send_selfie, R.id.img_selfie_atention);
        uploadVideo(register);
        confirmLocation(controller);

        fillForm(register);
        // With every other step ready, emptying only the name makes the submit stop at the first
        // check.
        type(register, R.id.editText_customerName, "");
        click(register, R.id.btn_register);
        assertEquals("نام خود را وارد کنید", ShadowToast.getTextOfLatestToast());

        type(register, R.id.editText_customerName, "علی");
        click(register, R.id.btn_register);
        // A successful submit ends in a done dialog, whose button finishes the register screen.
        Dialog done = waitForDialogWith(R.id.done);
        assertEquals("درخواست ثبت‌نام شما ثبت شد و پس از بررسی فعال می‌شود", text(done.getWindow().getDecorView(), R.id.dec));
        done.findViewById(R.id.done).performClick();
        assertTrue(register.isFinishing());

        // Starting over with the same number now gets the pending dialog from customerCheck, which
        // shows the registration was stored.
        ActivityUserPhoneNumber phone = submitNumber();
        Dialog pending = waitForDialogWith(R.id.dec);
        assertEquals("درخواست ثبت‌نام شما در حال بررسی است. پس از تایید می‌توانید وارد شوید.", text(pending.getWindow().getDecorView(), R.id.dec));
    }

    /** The checks run in the form's order and only the first unmet one is told; nothing is sent until all pass. */
    @Test
    public void eachRequiredFieldIsToldInTurn() {
        ActivityRegister register = openRegister().get();
        // The mobile field starts filled from the intent extra, so it is emptied to let its own
        // check appear in turn.
        type(register, R.id.editText_customer_mobile_Number, "");
        // Each row holds an optional action and then the toast expected after pressing register.
        // Each action meets exactly the check the row before reported, so the next unmet check in
        // form order is told.
        Object[][] steps = {
                {null, "نام خود را وارد کنید"},
                {(Runnable) () -> type(register, R.id.editText_customerName, "علی"), "نام خانوادگی خود را وارد کنید"},
                {(Runnable) () -> type(register, R.id.editText_customerLname, "رضایی"), "شماره موبایل خود را وارد کنید"},
                {(Runnable) () -> type(register, R.id.editText_customer_mobile_Number, MOBILE), "کد ملی خود را وارد نمایید"},
                {(Runnable) () -> type(register, R.id.editText_customer_NationalNumber, "0012345678"), "شهر خود را انتخاب کنید"},
                {(Runnable) () -> select(register, R.id.spinner_city, 2), "آدرس را وارد کنید"},
                {(Runnable) () -> type(register, R.id.editText_customer_address, "کرج"), "نوع فعالیت مشتری را وارد کنید"},
                {(Runnable) () -> select(register, R.id.spinner_store_name, 2), "طبقه فعالیت مشتری را وارد کنید"},
                {(Runnable) () -> select(register, R.id.spinner_store_type, 3), "نوع مالکیت مشتری را وارد کنید"},
                {(Runnable) () -> select(register, R.id.spinner_customer_owning_type, 1), "نام فروشگاه خود را وارد کنید"},
                {(Runnable) () -> type(register, R.id.editText_store_name, "فروشگاه"), "محل فروشگاه روی نقشه ثبت را کنید"},
                // the map screen's confirm sets this (the job test goes through it)
                {(Runnable) () -> BASE_PARAMS.REG_LAT_LNG = new LatLng(35.8, 51.0), "تصاویر درخواستی و ویدئوی احراز هویت را تکمیل نمایید."},
                // back on the placeholder row, the city counts as unset again
                {(Runnable) () -> select(register, R.id.spinner_city, 0), "شهر خود را انتخاب کنید"},
        };
        // A null action just presses register on the form as it was opened.
        for (Object[] step : steps) {
            if (step[0] != null) {
                ((Runnable) step[0]).run();
            }
            click(register, R.id.btn_register);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // No step got past every check, so nothing was sent and the overlay never showed.
        assertEquals(View.GONE, register.findViewById(R.id.rel_progress).getVisibility());
    }

    /** A refused submit (the number already has an account) tells the server's message and leaves the form usable. */
    @Test
    public void refusedSubmitLeavesTheFormUsable() throws Exception {
        ActivityController<ActivityRegister> controller = openRegister();
        ActivityRegister register = controller.get();
        uploadFromGallery(register, R.id.txt_selector_card_meli, R.id.btn_send_card_meli, R.id.img_card_melli_atention);
        uploadFromGallery(register, R.id.txt_selector_selfie, R.id.btn_send_selfie, R.id.img_selfie_atention);
        uploadVideo(register);
        confirmLocation(controller);
        fillForm(register);
        // This number already has an account, so the server refuses the submit.
        type(register, R.id.editText_customer_mobile_Number, "09120000002");

        click(register, R.id.btn_register);
        Dialog refused = waitForDialogWith(R.id.btn_dissmis);
        assertEquals("این شماره قبلا ثبت شده است", text(refused.getWindow().getDecorView(), R.id.txt_dialog));
        refused.findViewById(R.id.btn_dissmis).performClick();
        // After the refusal is dismissed the overlay is hidden, and a second press sends a second
        // request, which the backend counts.
        assertEquals(View.GONE, register.findViewById(R.id.rel_progress).getVisibility());

        click(register, R.id.btn_register);
        waitUntil("the second submit", () -> backend().requestCount("CustomersRegisterRequest") == 2);
    }

    /** A failed info load tells why and hides the overlay, so the form is not left covered. */
    @Test
    public void failedInfoLoadUncoversTheForm() {
        // customerActivity is armed to fail before the register screen loads its info.
        backend().failNext("customerActivity", 500);
        ActivityUserPhoneNumber phone = submitNumber();
        waitForDialogWith(R.id.btn_register).findViewById(R.id.btn_register).performClick();
        ActivityRegister register = next(phone, ActivityRegister.class);
        Dialog error = waitForDialogWith(R.id.btn_dissmis);
        assertEquals("خطای داده های سرور", text(error.getWindow().getDecorView(), R.id.txt_dialog));
        assertEquals(View.GONE, register.findViewById(R.id.rel_progress).getVisibility());
    }

    // ------------------------------------------------------------------ steps as the user takes them

    /** From the app's start (again: what the screens before started is dropped). */
    private ActivityUserPhoneNumber submitNumber() {
        // Resetting ShadowDialog and draining the application's queue of started activities drops
        // what earlier screens left, so waitForDialogWith and getNextStartedActivity see only what
        // follows.
        ShadowDialog.reset();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
        ActivityUserPhoneNumber phone = phoneScreen();
        submitNumber(phone, MOBILE);
        return phone;
    }

    /** Phone step with the unknown number, then the must-register dialog's register button; waits for the lists. */
    private ActivityController<ActivityRegister> openRegister() {
        ActivityUserPhoneNumber phone = submitNumber();
        waitForDialogWith(R.id.btn_register).findViewById(R.id.btn_register).performClick();
        // A one-slot array gets the intent out of the lambda; Robolectric.buildActivity then turns
        // it into a running register screen, since started activities are not launched on their
        // own.
        Intent[] started = new Intent[1];
        waitUntil("the register screen", () -> (started[0] = shadowOf(phone).getNextStartedActivity()) != null);
        ActivityController<ActivityRegister> controller = Robolectric.buildActivity(ActivityRegister.class, started[0]).setup();
        ActivityRegister register = controller.get();
        // The wait ends only when both spinners have adapters and the main text has gained a blank
        // line.
        waitUntil("the register lists", () -> ((Spinner) register.findViewById(R.id.spinner_city)).getAdapter() != null
                && ((Spinner) register.findViewById(R.id.spinner_store_name)).getAdapter() != null
                && text(register.getWindow().getDecorView(), R.id.txt_videos_main).contains("\n\n"));
        return controller;
    }

    /**
     * The selector opens a source dialog, and its gallery button starts an ACTION_GET_CONTENT
     * pick, answered with png(). The send button shows once the image is in. The upload counts as
     * done when the status icon is drawn from ic_green_tick.
     */
    private void uploadFromGallery(ActivityRegister register, int selector, int send, int status) throws Exception {
        click(register, selector);
        waitForDialogWith(R.id.btn_gallery).findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        waitUntil("the send button", () -> picassoTick() && register.findViewById(send).getVisibility() == View.VISIBLE);
        click(register, send);
        ImageView tick = register.findViewById(status);
        waitUntil("the upload", () -> tick.getDrawable() != null
                && shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_green_tick);
    }

    private void uploadVideo(ActivityRegister register) throws Exception {
        click(register, R.id.txt_selector_video);
        // Recording is requested with ACTION_VIDEO_CAPTURE under request code 500.
        ShadowActivity.IntentForResult record = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        assertEquals(500, record.requestCode);
        Context app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // A few bytes are written to a cache file and shared through the app's FileProvider
        // authority, giving the content URI that is returned as the recording.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Uri uri = FileProvider.getUriForFile(app, "com.ixvoria.api", video);
        shadowOf(register).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil("the video send button", () -> register.findViewById(R.id.btn_send_video).getVisibility() == View.VISIBLE);
        click(register, R.id.btn_send_video);
        ImageView tick = register.findViewById(R.id.img_video_atention);
        waitUntil("the video upload", () -> tick.getDrawable() != null
                && shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_green_tick);
    }

    /** The map screen shows the device's last known fix; confirming it and coming back marks the location set. */
    private void confirmLocation(ActivityController<ActivityRegister> controller) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the location permissions and setting a last-known GPS fix give the map screen a
        // position to show.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6892);
        fix.setLongitude(51.3890);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        click(controller.get(), R.id.btn_map_address);
        ActivityMap map = next(controller.get(), ActivityMap.class);
        click(map, R.id.btn_map_confirm);
        assertTrue(map.isFinishing());
        // Pausing and resuming the form runs its resume path again, after which the location label
        // is checked.
        controller.pause().resume();
        assertEquals("موقعیت شما ثبت شد.", text(controller.get().getWindow().getDecorView(), R.id.txt_location));
    }

    /**
     * Fills every text field and picks row 1 of each spinner, one past the first row; the mobile
     * field keeps the value from the extra.
     */
    private static void fillForm(ActivityRegister register) {
        type(register, R.id.editText_customerName, "علی");
        type(register, R.id.editText_customerLname, "رضایی");
        type(register, R.id.editText_customer_NationalNumber, "0012345678");
        type(register, R.id.editText_customer_address, "تهران، خیابان آزادی");
        type(register, R.id.editText_store_name, "فروشگاه علی");
        select(register, R.id.spinner_city, 1);
        select(register, R.id.spinner_store_name, 1);
        select(register, R.id.spinner_store_type, 1);
        select(register, R.id.spinner_customer_owning_type, 1);
    }

    private static void select(Activity activity, int id, int position) {
        Spinner spinner = activity.findViewById(id);
        spinner.setSelection(position);
        // The helper returns only once the spinner reports the requested position.
        waitUntil("the spinner selection", () -> spinner.getSelectedItemPosition() == position);
    }
}
