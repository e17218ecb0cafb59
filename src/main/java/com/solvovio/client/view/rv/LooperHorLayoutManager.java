package com.solvovio.client.view.rv;

import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row that can loop without end (see {@link #setLooperEnable(boolean)}). */
public class LooperHorLayoutManager extends LooperLayoutManager {

    public LooperHorLayoutManager() {
        super(RecyclerView.HORIZONTAL);
    }
}
