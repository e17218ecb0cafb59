/*
 * Binds MoreMVActivity's list and refresh layout after the base activity binding has done its
 * part; the one-argument constructor uses the window's decor view as the root to search.
 */
package com.solvovio.client.module.music;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MoreMVActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreMVActivity target;

  @UiThread
  public MoreMVActivity_ViewBinding(MoreMVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreMVActivity_ViewBinding(MoreMVActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreMVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Own fields are cleared before the base binding releases its views, the reverse of the
    // constructor, where the base binds first.
    super.unbind();
  }
}
