/*
 * Fills PrivateLetterListFragment's swipeRefreshLayout and recyclerView from a root view passed
 * in, and clears both on unbind. Unlike the activity binding, it has no base class and no
 * decor-view constructor, so the caller must supply the fragment's view. unbind nulls target
 * first, so a repeated call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PrivateLetterListFragment_ViewBinding implements Unbinder {
    private PrivateLetterListFragment target;

    public PrivateLetterListFragment_ViewBinding(PrivateLetterListFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrivateLetterListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
