package com.ixvoria.api.others.customViews.androidcountdown;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Countdown text: shows the time left until the date given to setDate as HH:MM:SS (hours
 * include whole days), in the digit font of Constants (bold/italic follow android:textStyle),
 * updated each second while attached to a window. Each second, and a last time at zero, the
 * listener gets the millis left and the days, hours, minutes and seconds left.
 */
public class Counter extends AppCompatTextView {

    /** The pattern the date text of setDate is written in (Utils.convertDate's output). */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    public interface Listener {
        void onTick(long millisLeft);

        void onTick(long days, long hours, long minutes, long seconds);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };
    private long endMillis = -1;
    private Listener listener;

    public Counter(Context context) {
        this(context, null);
    }

    public Counter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
        String font = style == Typeface.BOLD_ITALIC ? Constants.DIGITAL_IT_BOLD
                : style == Typeface.BOLD ? Constants.DIGITAL_BOLD
                : style == Typeface.ITALIC ? Constants.DIGITAL_ITALIC
                : Constants.DIGITAL;
        setTypeface(Typeface.createFromAsset(context.getAssets(), font));
    }

    /** date: local time in DATE_PATTERN; text that does not parse shows nothing. */
    public void setDate(String date) {
        handler.removeCallbacks(tick);
        endMillis = parse(date);
        if (endMillis < 0) {
            setText("");
            return;
        }
        update();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private static long parse(String date) {
        if (date == null) {
            return -1;
        }
        for (Locale locale : new Locale[]{Locale.getDefault(), Locale.US}) {
            try {
                Date parsed = new SimpleDateFormat(DATE_PATTERN, locale).parse(date);
                if (parsed != null) {
                    return parsed.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    private void update() {
        handler.removeCallbacks(tick);
        long left = Math.max(0, endMillis - System.currentTimeMillis());
        long[] parts = Constants.MAX_UNIT_DEF.split(left);
        setText(String.format(Locale.US, "%02d:%02d:%02d", parts[0] * 24 + parts[1], parts[2], parts[3]));
        if (listener != null) {
            listener.onTick(left);
            listener.onTick(parts[0], parts[1], parts[2], parts[3]);
        }
        if (left > 0 && isAttachedToWindow()) {
            long toNextSecond = left % 1000;
            handler.postDelayed(tick, toNextSecond == 0 ? 1000 : toNextSecond);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endMillis >= 0) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
