/*
 * Small stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library), NOT the
 * library: a plain indeterminate ProgressBar. The app uses it only from layouts; app:indicatorName
 * is accepted and ignored, app:indicatorColor tints the spinner (res/values/attrs_libraries.xml).
 */
package com.wang.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ixvoria.api.R;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        if (a.hasValue(R.styleable.AVLoadingIndicatorView_indicatorColor)) {
            setIndeterminateTintList(ColorStateList.valueOf(
                    a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, 0)));
        }
        a.recycle();
    }
}
