/*
 * Attaches MoreShowActivity's swipeRefreshLayout and recyclerView fields to views found under a
 * root view and clears them in unbind; the base binding covers the views declared on BaseActivity.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MoreShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoreShowActivity target;

    public MoreShowActivity_ViewBinding(MoreShowActivity target) {
        // The decor view is the root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MoreShowActivity_ViewBinding(MoreShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing or has another view type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreShowActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
