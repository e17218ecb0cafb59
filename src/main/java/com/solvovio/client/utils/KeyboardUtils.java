package com.solvovio.client.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells one listener when the soft keyboard of an activity opens and closes, judged from the
 * visible part of its window. Only one registration is held at a time.
 */
public class KeyboardUtils {

    /** Part of the window height the covered part must exceed to count as the keyboard. */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private static View rootView;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public interface KeyboardListener {
        /** height: the keyboard's height in pixels. */
        void onKeyboardShown(int height);

        /** height: what is still covered at the bottom of the window, normally 0. */
        void onKeyboardHidden(int height);
    }

    /**
     * Starts watching the activity's window; a registration held from before is dropped first.
     * Call {@link #unregister()} when done, at the latest when the activity is destroyed.
     */
    public static void register(Activity activity, final KeyboardListener listener) {
        unregister();
        final View root = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int total = root.getRootView().getHeight();
                int covered = total - visible.bottom;
                boolean nowShown = covered > total * KEYBOARD_MIN_RATIO;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (shown) {
                    listener.onKeyboardShown(covered);
                } else {
                    listener.onKeyboardHidden(covered);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        rootView = root;
    }

    /** Stops watching; does nothing when nothing is registered. */
    public static void unregister() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
