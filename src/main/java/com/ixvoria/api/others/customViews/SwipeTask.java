package com.ixvoria.api.others.customViews;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Auto-advances a carousel: every few seconds it smooth-scrolls the list to the next item,
 * back to the first after the last. It runs while the list is attached to a window and stops
 * when it is detached; a new task for the same list replaces the old one, so binding again
 * does not stack timers.
 */
public class SwipeTask implements Runnable, View.OnAttachStateChangeListener {

    private static final long DELAY_MS = 4000;
    private static final Map<RecyclerView, SwipeTask> RUNNING = new WeakHashMap<>();

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter adapter;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SwipeTask(RecyclerView recyclerView, RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public void playCarousel() {
        SwipeTask old = RUNNING.put(recyclerView, this);
        if (old != null) {
            old.stop();
            recyclerView.removeOnAttachStateChangeListener(old);
        }
        recyclerView.addOnAttachStateChangeListener(this);
        start();
    }

    private void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, DELAY_MS);
    }

    private void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Not attached (yet, or any more): wait for onViewAttachedToWindow.
        if (!ViewCompat.isAttachedToWindow(recyclerView)) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 1 && recyclerView.getChildCount() > 0) {
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            if (next <= 0 || next >= count) {
                next = 0;
            }
            recyclerView.smoothScrollToPosition(next);
        }
        handler.postDelayed(this, DELAY_MS);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        stop();
    }
}
