/*
 * Rows are placed in a single row or column, and both the layout pass and scrolling place them
 * through addAndLayout, which measures a row, lays it at an offset along the scroll axis and
 * returns its size. onLayoutChildren rebuilds the rows from the current first row's position and
 * start. A scroll asks fillEnd or fillStart for the rows ahead of the move and how far it may go,
 * shifts every row by that distance, then recycles the rows left beyond the far edge. The
 * looperEnable flag decides whether running off either end wraps to the other end or stops there.
 * The OrientationHelper maps start, end and size onto whichever axis is in use.
 */
package com.solvovio.client.view.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row or one-column layout manager that, once looping is enabled, follows the last item
 * with the first again (and the first with the last when scrolled back), so the list scrolls
 * without end. Without looping it is a plain linear list. Subclasses fix the direction.
 */
abstract class LooperLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;
    private final OrientationHelper helper;
    private boolean looperEnable;

    LooperLayoutManager(int orientation) {
        this.orientation = orientation;
        // Built once from the fixed orientation, so every start, end and size below is read along
        // the scroll axis.
        helper = OrientationHelper.createOrientationHelper(this, orientation);
    }

    /**
     * Only stored; it takes effect at the next layout or fill, and does not request a layout by
     * itself.
     */
    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Rows fill the cross axis and wrap their content along the scroll axis.
        return orientation == RecyclerView.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView size itself from this manager's layout pass when it is set to
        // wrap_content.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    /** Lays the items out from the first visible one until the visible area is full. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Skips the pre-layout pass, so item animations get no predictive layout.
        if (state.isPreLayout()) return;
        // With no rows yet, filling starts at position 0 at the start padding.
        int position = 0;
        int offset = helper.getStartAfterPadding();
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            int firstPosition = getPosition(first);
            // The first row's position and start are kept only while that position still exists,
            // for example after items are removed.
            if (firstPosition >= 0 && firstPosition < getItemCount()) {
                position = firstPosition;
                offset = helper.getDecoratedStart(first);
            }
        }
        // All rows go to scrap and are laid out again; getViewForPosition can hand the scrapped
        // views back.
        detachAndScrapAttachedViews(recycler);
        int end = helper.getEndAfterPadding();
        // n caps the loop at one pass over the items, so looping never places a position twice.
        // For example, with 3 rows of 100 px in a 500 px area, it stops at offset 300.
        for (int i = position, n = 0; n < getItemCount() && offset < end; n++, i++) {
            if (i >= getItemCount()) {
                if (!looperEnable) break;
                i = 0;
            }
            offset += addAndLayout(recycler, i, offset, false);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both axes share scrollBy; RecyclerView only calls the one that canScroll allows.
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    /** Moves the content by delta px (positive: towards the start), adding and recycling rows. */
    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        // A positive delta needs rows after the last one, and a negative delta needs rows before
        // the first.
        int consumed = delta > 0 ? fillEnd(delta, recycler) : fillStart(delta, recycler);
        if (consumed == 0) return 0;
        // The content moves against delta: a step of 2 shifts every row 2 px towards the start.
        helper.offsetChildren(-consumed);
        // Recycling runs after the shift, so it judges the rows at their new places.
        recycleHidden(consumed, recycler);
        return consumed;
    }

    private int fillEnd(int delta, RecyclerView.Recycler recycler) {
        View last = getChildAt(getChildCount() - 1);
        int position = getPosition(last);
        int lastEnd = helper.getDecoratedEnd(last);
        int end = helper.getEndAfterPadding();
        // Adds rows while the last row's end, after the move, would fall short of the end edge.
        while (lastEnd - delta < end) {
            int next = position + 1;
            if (next >= getItemCount()) {
                if (!looperEnable || getItemCount() == 0) break;
                next = 0;
            }
            lastEnd += addAndLayout(recycler, next, lastEnd, false);
            position = next;
        }
        // The move is capped by how far the content reaches past the end. For example, delta 50
        // with lastEnd 1020 and end 1000 and no more rows gives 20, so the list stops flush; the
        // result is 0 if the content already ends short of the edge.
        return Math.max(0, Math.min(delta, lastEnd - end));
    }

    private int fillStart(int delta, RecyclerView.Recycler recycler) {
        View first = getChildAt(0);
        int position = getPosition(first);
        int firstStart = helper.getDecoratedStart(first);
        int start = helper.getStartAfterPadding();
        while (firstStart - delta > start) {
            int previous = position - 1;
            if (previous < 0) {
                if (!looperEnable || getItemCount() == 0) break;
                previous = getItemCount() - 1;
            }
            firstStart -= addAndLayout(recycler, previous, firstStart, true);
            position = previous;
        }
        // This is the mirror of fillEnd and returns a negative value. For example, delta -50 with
        // firstStart -10 and start 0 gives -10.
        return Math.min(0, Math.max(delta, firstStart - start));
    }

    /**
     * Adds the view of position, starting at offset (or ending there when atStart), and returns
     * its size along the scroll direction.
     */
    private int addAndLayout(RecyclerView.Recycler recycler, int position, int offset, boolean atStart) {
        View view = recycler.getViewForPosition(position);
        if (atStart) {
            // Inserting at index 0 keeps the children in screen order, which fillStart and fillEnd
            // rely on when they read the first and last child.
            addView(view, 0);
        } else {
            addView(view);
        }
        measureChildWithMargins(view, 0, 0);
        int size = helper.getDecoratedMeasurement(view);
        int other = helper.getDecoratedMeasurementInOther(view);
        // A row added at the start ends at offset, and a row added at the end begins there.
        int from = atStart ? offset - size : offset;
        if (orientation == RecyclerView.VERTICAL) {
            int left = getPaddingLeft();
            // On the cross axis, the row sits at the start padding and takes its own measured
            // size.
            layoutDecoratedWithMargins(view, left, from, left + other, from + size);
        } else {
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, from, top, from + size, top + other);
        }
        return size;
    }

    private void recycleHidden(int consumed, RecyclerView.Recycler recycler) {
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        // Walks backwards so that removing a row does not shift the indexes still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // After a forward move, rows wholly before the start are recycled; after a backward
            // move, rows wholly past the end. A row just touching the edge is kept.
            boolean hidden = consumed > 0
                    ? helper.getDecoratedEnd(child) < start
                    : helper.getDecoratedStart(child) > end;
            if (hidden) removeAndRecycleView(child, recycler);
        }
    }
}
