/*
 * Image view whose height is always derived from its measured width at one fixed ratio.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.util.AttributeSet;

public class CustomImg169 extends androidx.appcompat.widget.AppCompatImageView {
    public CustomImg169(Context context) {
        super(context);
    }

    public CustomImg169(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImg169(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int Max = getMeasuredWidth();

        // Runs after super.onMeasure, which sets the width. The width is kept and the height spec
        // is replaced by the width × 0.6625, rounded. A 400 px width gives 265 px.
        setMeasuredDimension((Max), Math.round(Max * 0.6625f));
    }

}
