/*
 * Model operations the presenter calls to send password-step requests; results return
 * asynchronously.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Context;

public interface IMPassword
{
    Context getContext();

    void checkPassword(String id, String password);

    void sendVerificationSMS(String id);

    void checkUserMobile(String mobile);

}
