package com.ixvoria.api.others;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: preferences by (file, key), toasts, vibration, keyboard and number/date text.
 * The user keys hold the same strings as their BASE_PARAMS twins (USER_DATA/USER_ID, USER_MOBILE,
 * USER_CUSTOMER_NAME, USER_CITY_ID), so a value written under one name is read under the other.
 */
public class Utils {

    // Pref file for the logged-in user's data; same file as BASE_PARAMS.USER_DATA.
    public static final String KEY_USER = BASE_PARAMS.USER_DATA;
    public static final String KEY_USER_ID = BASE_PARAMS.USER_ID;
    public static final String KEY_USER_PHONE_NUMBER = BASE_PARAMS.USER_MOBILE;
    public static final String KEY_NAME = BASE_PARAMS.USER_CUSTOMER_NAME;
    public static final String KEY_CITY_ID = BASE_PARAMS.USER_CITY_ID;
    public static final String KEY_USER_PROFILE_IMG = "user_profile_img";
    public static final String KEY_USER_STATUS = "user_status";
    public static final String KEY_CITY = "user_city";
    public static final String KEY_ADDRESS = "user_address";
    public static final String KEY_USER_REGISTER = "user_register";

    // Same pref file and key as BASE_PARAMS.APP_SETTING / APP_TIME.
    public static final String APP_SETTING = BASE_PARAMS.APP_SETTING;
    public static final String APP_TIME = BASE_PARAMS.APP_TIME;

    // Offset between device and server clock in ms, kept as the APP_TIME pref.
    public static long TIME = 0;

    /**
     * MODE_PRIVATE keeps the file to this app. The same name always returns the same instance.
     */
    private static SharedPreferences getPreferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String file, String key, String defaultValue) {
        return getPreferences(context, file).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String file, String key, String value) {
        // apply() writes to disk later, but a read right after already sees the new value.
        getPreferences(context, file).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String file, String key, boolean defaultValue) {
        return getPreferences(context, file).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String file, String key, boolean value) {
        getPreferences(context, file).edit().putBoolean(key, value).apply();
    }

    /**
     * Callers pass t.getMessage(), which can be null; it is shown as an empty toast.
     */
    public static void createToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT).show();
    }

    public static void createVibrate(Context context) {
        vibrate(context, 50);
    }

    // A shorter tick than createVibrate, for taps on options.
    public static void createVibrateFeedback(Context context) {
        vibrate(context, 20);
    }

    private static void vibrate(Context context, long millis) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // VibrationEffect exists from API 26, and older devices take the plain duration. Both
        // paths need the VIBRATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token to close the
        // keyboard.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideDialogKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own token, since a dialog's window differs from the activity's focused
        // view.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void requestFocus(Context context, EditText editText) {
        if (context == null || editText == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a hint, and the input method may still keep the keyboard closed.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Persian (U+06F0..U+06F9) and Arabic-Indic (U+0660..U+0669) digits become ASCII digits.
     */
    public static String replacePersian(String text) {
        if (text == null) return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: U+06F3 and U+0663 both become '3'. Every other character passes through
            // unchanged, so the length is kept.
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + (c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + (c - '\u0660'));
            builder.append(c);
        }
        return builder.toString();
    }

    // 2.0 -> "2", 2.5 -> "2.5"
    public static String RemoveDecimalZero(float value) {
        // Values beyond long range fail this test and keep float text, e.g. 1.0E20. NaN gives
        // "NaN".
        if (value == (long) value) return String.valueOf((long) value);
        return String.valueOf(value);
    }

    // 1250000.0 -> "1,250,000"
    public static String intToStringNoDecimal(double value) {
        // Locale.US fixes comma separators and ASCII digits. Halves round to even, so 2.5 gives
        // "2" and 3.5 gives "4".
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    /**
     * Formats a time in milliseconds (given as decimal text) with the pattern, in the device's
     * time zone; the countdown view parses it back with the same pattern.
     */
    public static String convertDate(String milliseconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Throws NumberFormatException on null or non-numeric text. Locale.US keeps the digits
        // ASCII so the text parses back.
        return format.format(new Date(Long.parseLong(milliseconds)));
    }
}
