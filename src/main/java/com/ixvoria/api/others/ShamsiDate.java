/*
 * Converts the current Gregorian date, in the device's default time zone, to a Jalali year, month
 * and day with integer arithmetic, then zero-pads it.
 */
package com.ixvoria.api.others;

import java.util.Calendar;
import java.util.Locale;

/**
 * Today's date in the Solar Hijri (Jalali) calendar, as "yyyy/MM/dd", e.g. "1405/09/21".
 */
public class ShamsiDate {

    /**
     * Days before each Gregorian month in a common year; the gy2 terms add the leap day.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static String getCurrentShamsiDate() {
        Calendar calendar = Calendar.getInstance();
        int[] date = gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%04d/%02d/%02d", date[0], date[1], date[2]);
    }

    // The standard arithmetic conversion (33-year cycles), valid for the Gregorian calendar.
    private static int[] gregorianToJalali(int gy, int gm, int gd) {
        // Through gy2 this year's February 29 is counted only from March on.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        long days = 355666 + (365L * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400)
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // If days is 366 after the 1461 step, one year is added and days becomes 0, which gives
        // month 1, day 1.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm, jd;
        // The first six months have 31 days, so days 185 gives 6/31 and days 186 gives 7/1.
        if (days < 186) {
            jm = 1 + (days / 31);
            jd = 1 + (days % 31);
        } else {
            jm = 7 + ((days - 186) / 30);
            jd = 1 + ((days - 186) % 30);
        }
        return new int[]{(int) jy, (int) jm, (int) jd};
    }
}
