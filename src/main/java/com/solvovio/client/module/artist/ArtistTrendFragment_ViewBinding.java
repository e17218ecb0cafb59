/*
 * Binds the news fragment's recycler view from its inflated layout and clears it on unbind.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ArtistTrendFragment_ViewBinding implements Unbinder {
    private ArtistTrendFragment target;

    @UiThread
    public ArtistTrendFragment_ViewBinding(ArtistTrendFragment target, View source) {
        this.target = target;
        // Throws if the layout lacks the id or the view is not a RecyclerView, and the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistTrendFragment target = this.target;
        // A second unbind fails here rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
