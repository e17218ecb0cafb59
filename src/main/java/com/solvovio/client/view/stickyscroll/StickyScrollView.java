package com.solvovio.client.view.stickyscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/** A NestedScrollView that tells its callbacks each new vertical scroll position. */
public class StickyScrollView extends NestedScrollView {
    private final List<Callbacks> callbacks = new ArrayList<>();

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallbacks(Callbacks listener) {
        if (!callbacks.contains(listener)) callbacks.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (Callbacks c : callbacks) {
            c.onScrollChanged(t);
        }
    }

    /** Told the vertical scroll position (px) after each scroll. */
    public interface Callbacks {
        void onScrollChanged(int scrollY);
    }
}
