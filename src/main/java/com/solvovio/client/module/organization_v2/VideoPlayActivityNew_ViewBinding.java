/*
 * Binds VideoPlayActivityNew's player, title and episode list after BaseActivity_ViewBinding has
 * bound the base views on the same source. unbind() clears these three fields before handing over
 * to super.unbind(). No clicks are bound here; episode taps go through the adapter's own listener.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

public class VideoPlayActivityNew_ViewBinding extends BaseActivity_ViewBinding {
    private VideoPlayActivityNew target;

    public VideoPlayActivityNew_ViewBinding(VideoPlayActivityNew target) {
        // Uses the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivityNew_ViewBinding(VideoPlayActivityNew target, View source) {
        super(target, source);
        this.target = target;

        target.jzvdstd_pl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstd_pl'", JzvdStdPL.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_video_more = Utils.findRequiredViewAsType(source, R.id.rv_video_more, "field 'rv_video_more'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivityNew target = this.target;
        // Throws on a second unbind(), because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jzvdstd_pl = null;
        target.tv_title = null;
        target.rv_video_more = null;

        super.unbind();
    }
}
