/*
 * Callbacks the activity implements: fetch results, plus selectedAppNotSupport for a tapped app
 * whose isStatus is false, carrying its message.
 */
package com.ixvoria.api.applications;

import android.content.Context;

import com.ixvoria.api.applications.models.Apps;

import java.util.List;

public interface IVApplications {

    Context getContext();

    void getAppsSuccess(String Message, List<Apps> appsList);

    void getAppsFailed(String error, int errorLogo);
    void selectedAppNotSupport(String error);
}
