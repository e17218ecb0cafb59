package com.solvovio.client.view.rv;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical list that can loop without end (see {@link #setLooperEnable(boolean)}). */
public class LooperVerLayManager extends LooperLayoutManager {

    public LooperVerLayManager() {
        super(RecyclerView.VERTICAL);
    }
}
