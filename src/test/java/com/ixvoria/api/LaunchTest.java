package com.ixvoria.api;

import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.splashScreen.SplashScreen;

import org.junit.Test;

/** Starts the app as its launcher does (README's launch command): a new user reaches the phone-number screen. */
public class LaunchTest extends AppTestCase {

    @Test
    public void newUserReachesPhoneNumberScreen() {
        next(start(SplashScreen.class), ActivityUserPhoneNumber.class);
    }
}
