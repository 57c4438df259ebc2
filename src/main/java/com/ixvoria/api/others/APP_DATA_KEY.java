package com.ixvoria.api.others;

/**
 * Preference names of the login state and of the phone number the SMS code is sent to.
 */
public class APP_DATA_KEY {

    // Pref file of the login flags.
    public static final String USER_KEY = "user_key";
    /**
     * These keys live inside the USER_KEY file. Renaming a string orphans values already stored
     * under the old name.
     */
    public static final String USER_LOGIN_STATUS = "user_login_status";
    public static final String USER_VERIFICATION_STATUS = "user_verification_status";

    // Pref file of the phone number typed in the phone step.
    public static final String KEY_SETTING = "key_setting";
    public static final String KEY_SMS_PHONE_NUMBER = "sms_phone_number";
}
