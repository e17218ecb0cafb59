package com.solvovio.client.view.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself a few pixels every frame between {@link #start()} and
 * {@link #stop()}. With a looping layout manager (LooperVerLayManager, LooperHorLayoutManager)
 * the rows run past endlessly, like a marquee.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /** Pixels moved per step, along whichever axis the layout manager scrolls. */
    private static final int STEP = 2;
    private static final long DELAY_MS = 16;

    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            scrollBy(STEP, STEP);
            postDelayed(this, DELAY_MS);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling; a second call restarts it. */
    public void start() {
        removeCallbacks(poll);
        running = true;
        postDelayed(poll, DELAY_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(poll);
            postDelayed(poll, DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps running set, so the scroll resumes when the view comes back.
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }
}
