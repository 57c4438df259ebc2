/*
 * Presenter contract: the load request from the view, plus the result and selection callbacks that
 * the model invokes.
 */
package com.ixvoria.api.homePage.sort;

import android.content.Context;

public interface IPSort {
    Context getContext();

    void getSortList();

    void getSortListSuccess();

    void getSortListFailed(String errorMessage, int imageResource);

    void selectSort();
}
