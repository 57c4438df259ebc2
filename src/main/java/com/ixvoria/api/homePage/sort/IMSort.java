/*
 * Model contract for the sort screen: access to the context and starting the list load.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;

public interface IMSort {
    Context getContext();

    void getSortList();
}
