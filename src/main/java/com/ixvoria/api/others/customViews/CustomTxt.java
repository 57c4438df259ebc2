/*
 * Text view that swaps in a light-weight font loaded from the app's assets in every constructor,
 * so XML and code-built instances look the same.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CustomTxt extends androidx.appcompat.widget.AppCompatTextView {

    public CustomTxt(Context context) {
        super(context);
        // Set after super, so this overrides a typeface given in XML attributes. A missing asset
        // makes createFromAsset throw during construction.
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(),
                "fonts/Dana_Light.ttf");
        setTypeface(tf);

    }

    public CustomTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(),
                "fonts/Dana_Light.ttf");
        setTypeface(tf);
    }

    public CustomTxt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(),
                "fonts/Dana_Light.ttf");
        setTypeface(tf);
    }
}
