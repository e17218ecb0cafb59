/*
 * Binds ActivityListActivity's recycler view and swipe layout by id after the base binding has
 * run, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ActivityListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityListActivity activityTarget;

    public ActivityListActivity_ViewBinding(ActivityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
        super(target, source);

        this.activityTarget = target;

        // Throws when no view has this id or the view has another type. The exception message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityListActivity target = this.activityTarget;
        // A second unbind throws, because the first one cleared the target reference. The view
        // fields are cleared before the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activityTarget = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        super.unbind();
    }
}
