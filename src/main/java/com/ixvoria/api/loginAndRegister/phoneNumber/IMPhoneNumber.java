/*
 * Network operations the presenter calls: a context, a mobile lookup and an SMS send.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Context;

public interface IMPhoneNumber {

    Context getContext();

    void checkUserMobile(String mobileNumber);

    void sendVerificationSMS(String userId, boolean hasPassword);

}
