/*
 * Contract for the model that fetches a user's app list.
 */
package com.ixvoria.api.applications;

import android.content.Context;

public interface IMApplications {
    Context getContext();

    void getApps(int userId);
}
