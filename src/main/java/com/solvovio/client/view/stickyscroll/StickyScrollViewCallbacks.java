package com.solvovio.client.view.stickyscroll;

import android.view.View;

/**
 * Keeps a sticky view (drawn over the scroll view, for example a copy of a tab bar) over its
 * placeholder inside the scrolled content while the placeholder is in sight, and pinned to the
 * scroll view's top edge once the placeholder has scrolled past it.
 */
public class StickyScrollViewCallbacks implements StickyScrollView.Callbacks {
    private final View stickyView;
    private final View placeholderView;
    private final StickyScrollView scrollView;
    private final int[] location = new int[2];

    public StickyScrollViewCallbacks(View stickyView, View placeholderView, StickyScrollView scrollView) {
        this.stickyView = stickyView;
        this.placeholderView = placeholderView;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        placeholderView.getLocationInWindow(location);
        int placeholderTop = location[1];
        scrollView.getLocationInWindow(location);
        int scrollViewTop = location[1];
        stickyView.getLocationInWindow(location);
        // Where the sticky view would be without any translation.
        int stickyBaseTop = location[1] - Math.round(stickyView.getTranslationY());
        stickyView.setTranslationY(Math.max(placeholderTop, scrollViewTop) - stickyBaseTop);
    }

    /** Places the sticky view again for the current scroll position (after a layout pass). */
    void update() {
        onScrollChanged(scrollView.getScrollY());
    }
}
