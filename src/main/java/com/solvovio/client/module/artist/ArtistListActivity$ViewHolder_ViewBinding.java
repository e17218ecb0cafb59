/*
 * Attaches the five views of an artist list row to its holder and detaches them again. The
 * constructor looks each view up by id inside the row view and stores it in the holder, and unbind
 * nulls the same fields. ButterKnife.bind in the holder's constructor creates this binder, and
 * unbind may run only once.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ArtistListActivity$ViewHolder_ViewBinding implements Unbinder {
    private ArtistListActivity.ViewHolder target;

    @UiThread
    public ArtistListActivity$ViewHolder_ViewBinding(ArtistListActivity.ViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if the row layout lacks the id or the view has another class, and the
        // message names the field.
        target.ivIndexIcon = Utils.findRequiredViewAsType(source, R.id.iv_index_icon, "field 'ivIndexIcon'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.rootIndex = Utils.findRequiredViewAsType(source, R.id.root_index, "field 'rootIndex'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistListActivity.ViewHolder target = this.target;
        // A second unbind fails here instead of clearing an already cleared holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivIndexIcon = null;
        target.tvIndex = null;
        target.rootIndex = null;
        target.ivIcon = null;
        target.tvAuthor = null;
    }
}
