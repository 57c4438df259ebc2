/*
 * Linear layout manager whose smooth scroll to a position takes a fixed total time chosen at
 * construction, rather than a speed-based time. smoothScrollToPosition estimates the pixel
 * distance from the first laid-out row, and the inner scroller gives each step a share of the
 * duration matching its share of that estimate.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Total time for the whole estimated scroll, in milliseconds, the unit
     * calculateTimeForScrolling returns.
     */
    private final int duration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int scrollDuration) {
        super(context, orientation, reverseLayout);
        duration = scrollDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View child = recyclerView.getChildAt(0);
        // No row laid out yet: nothing to measure the distance by, so the plain smooth scroll runs.
        if (child == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        int height = child.getHeight();
        // Rows are assumed to share the first child's height. Going from position 2 to position 10
        // with 100 px rows estimates |2 − 10| × 100 = 800 px.
        int scrollDistance = Math.abs((recyclerView.getChildLayoutPosition(child) - position) * height);

        // if scroll distance is equal 0 calculate the distance from the current scrollY (child.getY()) to the position
        if (scrollDistance == 0) {
            // For example, a first child at y = −40 gives a 40 px estimate.
            scrollDistance = (int) Math.abs(child.getY());
        }

        SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), scrollDistance, duration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class SmoothScroller extends LinearSmoothScroller {
        private final float distanceInPixels;
        private final float duration;

        /**
         * The distance is kept as a float so the ratio in calculateTimeForScrolling is a real
         * division, not an integer one.
         */
        public SmoothScroller(Context context, int distanceInPixels, int duration) {
            super(context);
            this.distanceInPixels = distanceInPixels;
            this.duration = duration;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Scales the duration by dx's share of the estimate. With 500 ms over an 800 px
            // estimate, a 160 px step gets 500 × 0.2 = 100 ms.
            float proportion = (float) dx / distanceInPixels;
            return (int) (duration * proportion);
        }
    }
}
