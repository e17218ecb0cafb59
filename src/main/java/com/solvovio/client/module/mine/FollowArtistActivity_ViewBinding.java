/*
 * Binds FollowArtistActivity's three view fields to views found by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. The base binding runs first in the constructor and last in unbind.
 */
package com.solvovio.client.module.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class FollowArtistActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FollowArtistActivity target;

    public FollowArtistActivity_ViewBinding(FollowArtistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowArtistActivity_ViewBinding(FollowArtistActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowArtistActivity target = this.target;
        // Because target is set to null on the first unbind, a second call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
