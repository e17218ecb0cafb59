/*
 * Looks up the text, time and image grid views of a news row by id, stores them in the holder, and
 * nulls them again on unbind.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ArtistTrendFragment$ViewHolder_ViewBinding implements Unbinder {
    private ArtistTrendFragment.ViewHolder target;

    @UiThread
    public ArtistTrendFragment$ViewHolder_ViewBinding(ArtistTrendFragment.ViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if the row layout lacks the id or the view has a different type.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The grid is bound as a plain ViewGroup, and the adapter casts its children to ImageView
        // itself.
        target.grid_img = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'grid_img'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistTrendFragment.ViewHolder target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvInfo = null;
        target.tvTime = null;
        target.grid_img = null;
    }
}
