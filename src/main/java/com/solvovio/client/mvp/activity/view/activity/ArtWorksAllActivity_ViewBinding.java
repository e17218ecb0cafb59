/*
 * Assigns the activity's six view fields by looking up their ids in a source view, which the
 * one-argument constructor takes from the window's decor view. unbind clears those fields and the
 * stored target, then lets the base binding clear its own.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ArtWorksAllActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArtWorksAllActivity target;

    public ArtWorksAllActivity_ViewBinding(ArtWorksAllActivity target) {
        // Uses the whole window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public ArtWorksAllActivity_ViewBinding(ArtWorksAllActivity target, View source) {
        // The base binding runs first, before this class's fields are looked up.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of another view type; the quoted
        // text names the field in that failure.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.rvStage = Utils.findRequiredViewAsType(source, R.id.rvStage, "field 'rvStage'", RecyclerView.class);
        target.rvAge = Utils.findRequiredViewAsType(source, R.id.rvAge, "field 'rvAge'", RecyclerView.class);
        target.rvRegion = Utils.findRequiredViewAsType(source, R.id.rvRegion, "field 'rvRegion'", RecyclerView.class);
        target.rvWorks = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvWorks'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ArtWorksAllActivity target = this.target;
        // A second unbind throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.rvStage = null;
        target.rvAge = null;
        target.rvRegion = null;
        target.rvWorks = null;
        target.swipeRefreshLayout = null;

        // Base bindings are released only after this class's fields are nulled.
        super.unbind();
    }
}
