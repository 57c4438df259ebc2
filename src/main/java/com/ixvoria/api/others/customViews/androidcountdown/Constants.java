/*
 * Holds package-wide defaults: a shared TimeUnits instance, a default text size of 47, and four
 * ttf font asset file names.
 */
package com.ixvoria.api.others.customViews.androidcountdown;

final class Constants {

    static final TimeUnits MAX_UNIT_DEF = TimeUnits.getInstance();

    static final int TEXT_SIZE_DEF = 47;

    static final String DIGITAL = "digi.ttf";
    static final String DIGITAL_ITALIC = "digii.ttf";
    static final String DIGITAL_BOLD = "digib.ttf";
    static final String DIGITAL_IT_BOLD = "digit.ttf";
}
