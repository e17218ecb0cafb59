/*
 * Binds the comment screen's refresh layout and RecyclerView by ID for the activity, and clears
 * both fields when unbind is called.
 */
package com.solvovio.client.module.classroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PlayClassCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlayClassCommentActivity target;

    /**
     * Searches from the window's decor view, so both IDs must be present in the activity's layout.
     */
    public PlayClassCommentActivity_ViewBinding(PlayClassCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayClassCommentActivity_ViewBinding(PlayClassCommentActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails at bind time with an exception naming the field if either ID is missing or has the
        // wrong view type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayClassCommentActivity target = this.target;
        // A second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to these views; the base class then releases its own
        // bindings.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
