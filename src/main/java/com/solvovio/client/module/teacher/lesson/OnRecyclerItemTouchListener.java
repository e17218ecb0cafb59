/*
 * Turns raw touch events on a RecyclerView into item tap and long-press callbacks. Every event
 * goes to a gesture detector, and the gesture's coordinates are mapped to the child view under
 * them. Subclasses override onItemClick and onItemLongClick; the defaults here do nothing.
 */
package com.solvovio.client.module.teacher.lesson;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OnRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView mRecyclerView;

    public OnRecyclerItemTouchListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureForwarder());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
        // Returning false never claims the gesture, so scrolling and the children's own touch
        // handling keep working while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Maps a detected gesture back to the adapter row under the touch point.
     */
    private class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space, where no child lies under the point, is ignored.
            if (view != null)
                onItemClick(mRecyclerView.getChildViewHolder(view));
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press reports the row under the point in the same way; with no row there,
            // nothing is reported.
            View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null)
                onItemLongClick(mRecyclerView.getChildViewHolder(view));
        }
    }
}
