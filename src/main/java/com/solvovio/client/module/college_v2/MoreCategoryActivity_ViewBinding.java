/*
 * Looks up the swipe-refresh layout and the recycler view in the given root and stores them in
 * MoreCategoryActivity's fields, after the base class has bound its own views; unbind clears them
 * again. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.solvovio.client.module.college_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MoreCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoreCategoryActivity target;

    public MoreCategoryActivity_ViewBinding(MoreCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreCategoryActivity_ViewBinding(MoreCategoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type; the string names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreCategoryActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
