/*
 * Material text input field that applies a regular-weight font from the app's assets to its own
 * typed text, whichever constructor builds it.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomTextInputEditText extends com.google.android.material.textfield.TextInputEditText {
    public CustomTextInputEditText(@NonNull Context context) {
        super(context);
        // Applied after super so it replaces any typeface from XML attributes. The asset is read
        // again for every instance, and createFromAsset throws if the file is missing.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Dana_regular.ttf");
        setTypeface(tf);
    }

    public CustomTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Dana_regular.ttf");
        setTypeface(tf);
    }

    public CustomTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Dana_regular.ttf");
        setTypeface(tf);
    }
}
