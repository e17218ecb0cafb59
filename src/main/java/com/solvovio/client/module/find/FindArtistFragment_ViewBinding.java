/*
 * Binds the fragment's root layout, swipe layout and list to its fields, failing at once if an id
 * is missing or has another view type, and sets them to null on unbind; it attaches no click
 * handlers.
 */
package com.solvovio.client.module.find;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class FindArtistFragment_ViewBinding implements Unbinder {
    private FindArtistFragment target;

    public FindArtistFragment_ViewBinding(FindArtistFragment target, View source) {
        this.target = target;

        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FindArtistFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first so the check above catches any repeat call.
            this.target = null;

            target.ll_root = null;
            target.swipeRefreshLayout = null;
            target.recyclerView = null;
        }
    }
}
