/*
 * Horizontal RecyclerView that, after a fling or when scrolling stops, smooth-scrolls so that one
 * item sits centred on the screen. Both fling and onScrollStateChanged take the first and last
 * visible items and work out how far each must move to be centred. They then pick one by velocity
 * or by which item lies past the screen's middle. It needs a LinearLayoutManager, since both
 * methods cast to it. It also measures against the full display width, so centring assumes the
 * list spans the screen.
 */
package com.ixvoria.api.others.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SnappyRecyclerView extends RecyclerView {

    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first item that is wholly on screen, or RecyclerView.NO_POSITION when none is.
     */
    public int getFirstVisibleItemPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * super.fling is never called. The velocity only chooses which item to centre, and returning
     * true reports the fling as handled.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        int widthOfScreen = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Both lookups assume at least one item is laid out; with no item there is no view to
        // measure.
        View lastItemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
        View firstItemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

        int lastItemViewWidth = lastItemView.getWidth();
        int firstItemViewWidth = firstItemView.getWidth();

        // Left offset that centres the last item. On a 1080 px screen with 800 px items it is
        // (1080 − 800) / 2 = 140, so scrolling by lastLeft − 140 puts that item's left edge at
        // 140.
        int centerPaddingToFirstItem = (widthOfScreen - lastItemViewWidth) / 2;

        // The right edge a centred first item would have: 800 + 140 = 940. Scrolling by −(940 −
        // firstRight) moves the first item's right edge to 940.
        int centerPaddingToLastItem = firstItemViewWidth + (widthOfScreen - firstItemViewWidth) / 2;

        int lastItemViewLeft = lastItemView.getLeft();
        int firstItemViewRight = firstItemView.getRight();

        int scrollAmountToFirstItem = lastItemViewLeft - centerPaddingToFirstItem;
        int scrollAmountToLastItem = centerPaddingToLastItem - firstItemViewRight;

        int snapThreshold = 1000;


        // Slow flings snap by position. If the last item's left edge is past the middle, the first
        // item fills most of the screen and is centred. If the first item's right edge falls short
        // of the middle, the last item is centred. Otherwise the direction decides.
        if (Math.abs(velocityX) < snapThreshold) {

            if (lastItemViewLeft > widthOfScreen / 2) {
                smoothScrollBy(-scrollAmountToLastItem, 0);

            } else if (firstItemViewRight < widthOfScreen / 2) {
                smoothScrollBy(scrollAmountToFirstItem, 0);

            } else {
                if (velocityX > 0) {
                    smoothScrollBy(-scrollAmountToLastItem, 0);

                } else {
                    smoothScrollBy(scrollAmountToFirstItem, 0);
                }
            }
        } else {
            // Fast flings go by direction alone: positive velocity centres the last visible item,
            // and negative velocity centres the first.
            if (velocityX > 0) {
                smoothScrollBy(scrollAmountToFirstItem, 0);
            } else {
                smoothScrollBy(-scrollAmountToLastItem, 0);
            }
        }
        return true;
    }


    @Override
    public void onScrollStateChanged(int state) {

        super.onScrollStateChanged(state);
        // Only idle states snap, so a drag released without a fling is also centred. Once centred,
        // neither test holds: an 800 px item spanning 140..940 on a 1080 px screen has its left
        // edge at 140 and right edge at 940. The idle event after the snap therefore scrolls no
        // further.
        if (state == SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

            int widthOfScreen = Resources.getSystem().getDisplayMetrics().widthPixels;
            View lastItemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            View firstItemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

            int lastItemViewWidth = lastItemView.getWidth();
            int firstItemViewWidth = firstItemView.getWidth();

            int centerPaddingToFirstItem = (widthOfScreen - lastItemViewWidth) / 2;

            int centerPaddingToLastItem = firstItemViewWidth + (widthOfScreen - firstItemViewWidth) / 2;

            int lastItemViewLeft = lastItemView.getLeft();
            int firstItemViewRight = firstItemView.getRight();

            int scrollAmountToFirstItem = lastItemViewLeft - centerPaddingToFirstItem;
            int scrollAmountToLastItem = centerPaddingToLastItem - firstItemViewRight;

            // These are the slow-fling position tests without the direction fallback. If neither
            // holds, the list stays where it stopped.
            if (lastItemViewLeft > widthOfScreen / 2) {
                smoothScrollBy(-scrollAmountToLastItem, 0);

            } else if (firstItemViewRight < widthOfScreen / 2) {
                smoothScrollBy(scrollAmountToFirstItem, 0);
            }

        }
    }
}
