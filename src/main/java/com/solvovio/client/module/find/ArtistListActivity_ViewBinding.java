/*
 * Binds the activity's swipe layout, list and search row to its fields and routes search-row
 * clicks to onClick, then clears those links on unbind. findRequiredViewAsType fails at bind time
 * if an id is absent or has the wrong view type.
 */
package com.solvovio.client.module.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ArtistListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArtistListActivity target;
    private View searchView;

    public ArtistListActivity_ViewBinding(ArtistListActivity target) {
        // The window's decor view is the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public ArtistListActivity_ViewBinding(final ArtistListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        this.searchView = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives right after another, on top of
        // the doubleClick check in onClick.
        this.searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArtistListActivity target = this.target;
        // unbind may run only once; a second call throws because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.swipeRefreshLayout = null;
            target.recyclerView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;

            super.unbind();
        }
    }
}
