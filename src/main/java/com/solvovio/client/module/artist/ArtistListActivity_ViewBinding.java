/*
 * Binds the artist list screen's list view and index bar on top of the base activity's bindings,
 * and clears them on unbind.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.solvovio.client.view.QuickIndexBar;

public class ArtistListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArtistListActivity target;

    @UiThread
    public ArtistListActivity_ViewBinding(ArtistListActivity target) {
        // With no source view given, the window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArtistListActivity_ViewBinding(ArtistListActivity target, View source) {
        // Base bindings are set up first. unbind reverses this by clearing this class's fields
        // before calling super.unbind, and a second call throws.
        super(target, source);
        this.target = target;

        target.artistListView = Utils.findRequiredViewAsType(source, R.id.artist_list, "field 'artistListView'", ListView.class);
        target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'quickIndexBar'", QuickIndexBar.class);
    }

    @Override
    public void unbind() {
        ArtistListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.artistListView = null;
        target.quickIndexBar = null;

        super.unbind();
    }
}
