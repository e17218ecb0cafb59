/*
 * Binds CollectionClassFragment's refresh layout and RecyclerView from the inflated layout and
 * clears them again. The constructor looks up each view by id and checks its type, and it fails if
 * a view is missing. unbind nulls both fields and the stored target.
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

public class CollectionClassFragment_ViewBinding implements Unbinder {
  private CollectionClassFragment target;

  @UiThread
  public CollectionClassFragment_ViewBinding(CollectionClassFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionClassFragment target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.recyclerView = null;
  }
}
