package com.solvovio.client.view.stickyscroll;

import android.view.ViewTreeObserver;

/** Re-places the sticky view after every layout pass, when the placeholder may have moved. */
public class StickyScrollViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final StickyScrollViewCallbacks callbacks;

    public StickyScrollViewGlobalLayoutListener(StickyScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onGlobalLayout() {
        callbacks.update();
    }
}
