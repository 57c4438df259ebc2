package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that tells its listeners when the soft keyboard shows or hides. With
 * adjustResize the keyboard shrinks this layout, so a drop of more than 150dp below the tallest
 * height measured counts as the keyboard shown, and growing back counts as hidden.
 */
public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout {

    private static final float SOFT_KEYBOARD_MIN_DP = 150f;

    private final List<SoftKeyboardLsner> lsners = new ArrayList<>();
    private int layoutMaxH = 0;
    private boolean isKeyboardShown = false;

    public SoftKeyboardLsnedRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int newH = MeasureSpec.getSize(heightMeasureSpec);
            if (newH > layoutMaxH) {
                layoutMaxH = newH;
            }
            float threshold = SOFT_KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density;
            if (!isKeyboardShown && layoutMaxH - newH > threshold) {
                isKeyboardShown = true;
                for (SoftKeyboardLsner lsner : new ArrayList<>(lsners)) {
                    lsner.onSoftKeyboardShow();
                }
            } else if (isKeyboardShown && layoutMaxH - newH < threshold) {
                isKeyboardShown = false;
                for (SoftKeyboardLsner lsner : new ArrayList<>(lsners)) {
                    lsner.onSoftKeyboardHide();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
