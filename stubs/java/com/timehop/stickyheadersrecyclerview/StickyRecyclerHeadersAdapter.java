// Stand-in for StickyHeadersRecyclerView's StickyRecyclerHeadersAdapter (on androidx RecyclerView): only the members this app uses.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter side of sticky section headers: rows with the same header id share one header. */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** The header id of the row at this adapter position; a negative id means the row has no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
