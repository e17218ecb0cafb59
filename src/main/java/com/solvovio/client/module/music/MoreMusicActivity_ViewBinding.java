/*
 * Finds the RecyclerView and SwipeRefreshLayout of a MoreMusicActivity in its view tree, stores
 * them on the activity and clears them again in unbind. Either lookup throws if its id is missing
 * or the view is of another type, and a second unbind throws IllegalStateException.
 */
package com.solvovio.client.module.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MoreMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoreMusicActivity target;

    @UiThread
    public MoreMusicActivity_ViewBinding(MoreMusicActivity target) {
        // The window's decor view is the root, so the whole activity hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreMusicActivity_ViewBinding(MoreMusicActivity target, View source) {
        // The base binding binds its own views first, from the same root.
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreMusicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before anything else, so a repeated unbind reaches the throw above.
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        // The base binding is cleared after this class's own two fields.
        super.unbind();
    }
}
