/*
 * Sets VideoListActivity's rv_list from the layout, failing if the RecyclerView id is missing, and
 * sets it back to null in unbind. A second call to unbind throws because target has already been
 * cleared.
 */
package com.solvovio.client.module.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoListActivity target;

    public VideoListActivity_ViewBinding(VideoListActivity target) {
        // Uses the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;

        super.unbind();
    }
}
