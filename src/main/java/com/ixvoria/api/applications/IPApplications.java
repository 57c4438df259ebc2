/*
 * Contract the model calls back on: getApps starts the fetch, and getAppsSuccess or getAppsFailed
 * reports its outcome.
 */
package com.ixvoria.api.applications;

import android.content.Context;

import com.ixvoria.api.applications.models.Apps;

import java.util.List;

public interface IPApplications {

    Context getContext();

    void getApps(int userId);

    void getAppsSuccess(String Message, List<Apps> appsList);

    void getAppsFailed(String error, int errorLogo);
}
