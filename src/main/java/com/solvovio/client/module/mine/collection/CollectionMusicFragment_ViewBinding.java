/*
 * Binds CollectionMusicFragment's refresh layout and song RecyclerView from the inflated layout
 * and clears them again. The constructor finds each view by id and checks its type, throwing if a
 * required view is missing. unbind sets both fields and its own target to null.
 */
package com.solvovio.client.module.mine.collection;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CollectionMusicFragment_ViewBinding implements Unbinder {
  private CollectionMusicFragment target;

  @UiThread
  public CollectionMusicFragment_ViewBinding(CollectionMusicFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.rv_collection_music = Utils.findRequiredViewAsType(source, R.id.rv_collection_music, "field 'rv_collection_music'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionMusicFragment target = this.target;
    // Since target is cleared before the fields, a repeated unbind fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_collection_music = null;
  }
}
