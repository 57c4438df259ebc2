package com.ixvoria.api.others.customViews.androidcountdown;

/**
 * Splits a span of milliseconds into days, hours, minutes and seconds; Constants.MAX_UNIT_DEF
 * is the one instance.
 */
final class TimeUnits {

    private static final TimeUnits INSTANCE = new TimeUnits();

    private TimeUnits() {
    }

    static TimeUnits getInstance() {
        return INSTANCE;
    }

    /** {days, hours, minutes, seconds} of millis (negative counts as 0). */
    long[] split(long millis) {
        long s = Math.max(0, millis) / 1000;
        return new long[]{s / 86400, (s / 3600) % 24, (s / 60) % 60, s % 60};
    }
}
