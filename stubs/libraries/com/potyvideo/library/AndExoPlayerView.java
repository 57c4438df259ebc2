/*
 * Small stand-in for com.potyvideo.library.AndExoPlayerView (AndExoPlayer library), NOT the
 * library: it plays nothing. A black FrameLayout that shows the source it was given and a control
 * row holding the child views the app looks up by id (R.id.exo_*, declared in
 * res/values/ids_libraries.xml). Only the members the app uses.
 */
package com.potyvideo.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoria.api.R;

import java.util.HashMap;

public class AndExoPlayerView extends FrameLayout {

    private final TextView textViewSource;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));

        textViewSource = new TextView(context);
        textViewSource.setTextColor(Color.WHITE);
        textViewSource.setGravity(Gravity.CENTER);
        textViewSource.setText("ویدیو");
        addView(textViewSource, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.addView(control(context, R.id.exo_unmute, "صدا"));
        controls.addView(control(context, R.id.exo_position, "00:00"));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.exo_progress);
        controls.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(control(context, R.id.exo_duration, "00:00"));
        controls.addView(control(context, R.id.exo_enter_fullscreen, "تمام‌صفحه"));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView control(Context context, int id, String text) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }

    /** Keeps and shows the source; the headers are ignored. */
    public void setSource(String source, HashMap<String, String> extraHeaders) {
        textViewSource.setText(source);
    }

    /**
     * Does nothing, as nothing plays; the library stops its ExoPlayer here.
     */
    public void stopPlayer() {
    }

    /**
     * Does nothing; the library releases its ExoPlayer here.
     */
    public void releasePlayer() {
    }
}
