package com.solvovio.client.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap of space px between neighbouring cells of a grid, across and along its scroll
 * direction, with none along the outer edges. orientation is the grid's scroll direction
 * (RecyclerView.VERTICAL = 1 or HORIZONTAL = 0). The span count is read from the grid's
 * GridLayoutManager.
 */
public class ItemDetectorGridHV extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public ItemDetectorGridHV(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int span = position % spanCount;
        // Across the scroll direction the gap is shared so every cell keeps the same size.
        int start = span * space / spanCount;
        int end = space - (span + 1) * space / spanCount;
        int before = position >= spanCount ? space : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, start, 0, end);
        } else {
            outRect.set(start, before, end, 0);
        }
    }
}
