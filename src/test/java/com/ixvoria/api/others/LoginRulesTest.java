/*
 * Checks the rules the login flow rests on, partly by calling Utils.replacePersian and ShamsiDate
 * directly and partly through the UI against the backend, reading back what the backend received
 * with lastRequestField.
 */
package com.ixvoria.api.others;

import android.app.Dialog;
import android.icu.util.ULocale;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.LoginTestCase;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the login jobs rest on: digit conversion, the Shamsi date, and the twin preference names. */
public class LoginRulesTest extends LoginTestCase {

    @Test
    public void replacePersianTurnsPersianAndArabicIndicDigitsToAscii() {
        assertEquals("0123456789", Utils.replacePersian("۰۱۲۳۴۵۶۷۸۹"));
        assertEquals("0123456789", Utils.replacePersian("٠١٢٣٤٥٦٧٨٩"));
        // Non-digits stay and both digit sets can mix: ۱۲ becomes 12, a is kept, and ٣ becomes 3,
        // giving 12a3.
        assertEquals("کد 12a3", Utils.replacePersian("کد ۱۲a٣"));
    }

    @Test
    public void codeTypedInPersianDigitsIsSentInAsciiAndLogsIn() {
        ActivityUserPhoneNumber activity = codeScreen("09120000001");
        String code = backend().lastSmsCode("09120000001");
        StringBuilder persian = new StringBuilder();
        // Persian digits are contiguous code points starting at ۰, so adding an ASCII digit's
        // value gives its Persian form; for example, '7' becomes '۰' + 7 = '۷'.
        for (char c : code.toCharArray()) {
            persian.append((char) ('۰' + (c - '0')));
        }
        type(activity, R.id.edittext_code, persian.toString());
        click(activity, R.id.btn_code);
        next(activity, ActivityApplications.class);
        // The backend must have received the ASCII code, which shows the app converted the Persian
        // input before sending it.
        assertEquals(code, backend().lastRequestField("checkVerificationCode", "smsCode"));
    }

    @Test
    public void shamsiDateOfTodayIsTheJalaliDate() {
        // ICU's Persian calendar, independent of the class under test
        android.icu.util.Calendar persian = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        persian.setTimeInMillis(java.util.Calendar.getInstance().getTimeInMillis());
        // ICU months start at 0, hence the +1; Locale.US keeps the digits ASCII, and %04d and %02d
        // pad to the yyyy/MM/dd form compared below.
        String expected = String.format(Locale.US, "%04d/%02d/%02d", persian.get(android.icu.util.Calendar.YEAR),
                persian.get(android.icu.util.Calendar.MONTH) + 1, persian.get(android.icu.util.Calendar.DAY_OF_MONTH));
        assertEquals(expected, ShamsiDate.getCurrentShamsiDate());
    }

    /**
     * The login stores the customer under Utils.KEY_USER names and BASE_PARAMS.USER_DATA names; the store picker
     * reads the id, and the product search the city, under the other set.
     */
    @Test
    public void storePickerAndProductSearchUseTheCustomerTheLoginStored() {
        ActivityUserPhoneNumber activity = codeScreen("09120000002");
        type(activity, R.id.edittext_code, backend().lastSmsCode("09120000002"));
        click(activity, R.id.btn_code);
        // Customer 1002 has no password yet, so the dialog for a new one appears after the code.
        Dialog dialog = waitForDialogWith(R.id.edi_password_new);
        ((EditText) dialog.findViewById(R.id.edi_password_new)).setText("5678");
        ((EditText) dialog.findViewById(R.id.edi_password_new_repeat)).setText("5678");
        dialog.findViewById(R.id.btn_change).performClick();

        ActivityApplications apps = next(activity, ActivityApplications.class);
        RecyclerView list = apps.findViewById(R.id.rec_apps);
        // Both the adapter and the laid-out rows must be non-empty before a row can be clicked.
        waitUntil("the store list", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // The store picker sent the customer id that the login stored.
        assertEquals("1002", backend().lastRequestField("applicationList", "customerId"));

        list.getChildAt(0).performClick();
        ActivityMainPage main = next(apps, ActivityMainPage.class);
        click(main, R.id.navigation_cat);
        EditText search = main.findViewById(R.id.edittext_search);
        search.setText("a");
        // Fires the keyboard's search action, as pressing search would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until a products request has been recorded before reading its fields.
        waitUntil("the product search", () -> backend().lastRequestField("products", "cityId") != null);
        assertEquals("the city of customer 1002", "2", backend().lastRequestField("products", "cityId"));
        assertEquals("1002", backend().lastRequestField("products", "customerId"));
    }
}
