/*
 * Image view whose height is always a fixed fraction of its measured width, set right after normal
 * measuring.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView1610 extends androidx.appcompat.widget.AppCompatImageView {
    public ImageView1610(Context context) {
        super(context);
    }

    public ImageView1610(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView1610(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int Max = getMeasuredWidth();

        // Width stays as super measured it, and height = round(width × 0.5925). For example, 400
        // px wide gives 237 px.
        setMeasuredDimension((Max), Math.round(Max * (0.5925f)));
    }

}
