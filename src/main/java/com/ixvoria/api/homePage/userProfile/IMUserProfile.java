/*
 * Model contract. It supplies a context, loads the profile for a phone number and uploads a Base64
 * image for a phone number.
 */
package com.ixvoria.api.homePage.userProfile;

import android.content.Context;

public interface IMUserProfile {
    Context getContext();

    void getUserProfile(String phoneNumber);

    void uploadImg(String phoneNumber, String image);
}
