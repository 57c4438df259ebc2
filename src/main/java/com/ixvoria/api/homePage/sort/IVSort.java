/*
 * View contract that the presenter calls to report load results and selection changes.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;

public interface IVSort {
    Context getContext();

    void getSortListSuccess();

    void getSortListFailed(String errorMessage, int image);

    void selectSort();
}
