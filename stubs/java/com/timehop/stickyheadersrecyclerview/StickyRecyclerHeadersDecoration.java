// Stand-in for StickyHeadersRecyclerView's StickyRecyclerHeadersDecoration (on androidx RecyclerView): only the members this app uses.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a section header above the first row of each section (rows with the same header id), and keeps
 * the header of the section at the top of a vertical list drawn over it, pushed up by the next header.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter<?> adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            boolean sticky = !stickyDrawn;
            if (!sticky && !startsSection(position)) continue;
            View header = header(parent, position);
            int top = child.getTop() - header.getHeight();
            if (sticky) {
                // The top section's header stays at the top until the next section's header reaches it.
                top = Math.max(parent.getPaddingTop(), top);
                View next = nextSectionChild(parent, i, adapter.getHeaderId(position));
                if (next != null) {
                    top = Math.min(top, next.getTop() - header(parent, parent.getChildAdapterPosition(next)).getHeight() - header.getHeight());
                }
                stickyDrawn = true;
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsSection(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    private View nextSectionChild(RecyclerView parent, int from, long id) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) >= 0 && adapter.getHeaderId(position) != id) {
                return child;
            }
        }
        return null;
    }

    /** The header view of this row's section, made, bound and laid out once per header id. */
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            header = bind(adapter, parent, position);
            // The layout manager knows the width already while the first layout pass measures the rows.
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            int width = manager.getWidth() - manager.getPaddingLeft() - manager.getPaddingRight();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    private static <VH extends RecyclerView.ViewHolder> View bind(StickyRecyclerHeadersAdapter<VH> adapter, RecyclerView parent, int position) {
        VH holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        return holder.itemView;
    }
}
