/*
 * Connects ShowListActivity's swipeRefreshLayout and recyclerView fields to views looked up by id,
 * failing at bind time if either is missing, and sets them back to null in unbind.
 */
package com.solvovio.client.module.classroom.show;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ShowListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShowListActivity target;

    @UiThread
    public ShowListActivity_ViewBinding(ShowListActivity target) {
        // The one-argument form looks the views up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowListActivity_ViewBinding(ShowListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShowListActivity target = this.target;
        // A second unbind throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
