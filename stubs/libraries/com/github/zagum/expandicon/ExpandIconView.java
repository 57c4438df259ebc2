/*
 * Small stand-in for com.github.zagum.expandicon.ExpandIconView (zagum ExpandIconView library),
 * NOT the library: draws a chevron pointing down (MORE) or up (LESS), without animation.
 * Only the members the app uses.
 */
package com.github.zagum.expandicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ExpandIconView extends View {

    public static final int MORE = 0;
    public static final int LESS = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = MORE;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    /**
     * Colour and stroke style are fixed here, and attrs reach only View, unlike the library, which
     * reads its own eiv_ colour, padding and animation attributes from them.
     */
    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
    }

    /** The second argument (animate) is ignored. */
    public void setState(int state, boolean animate) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 10f));
        float tip = state == LESS ? h * 0.35f : h * 0.65f;
        float ends = state == LESS ? h * 0.65f : h * 0.35f;
        canvas.drawLine(w * 0.2f, ends, w * 0.5f, tip, paint);
        canvas.drawLine(w * 0.5f, tip, w * 0.8f, ends, paint);
    }
}
