/*
 * Finds the swipe-refresh layout and the recycler view by id, casts them, and assigns them to
 * CircleAttentionActivity's fields; no click handlers are attached. The one-argument constructor
 * uses the window's decor view. unbind nulls both fields and throws if called a second time.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleAttentionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleAttentionActivity target;

  public CircleAttentionActivity_ViewBinding(CircleAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleAttentionActivity_ViewBinding(CircleAttentionActivity target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups, so a missing id or wrong view type fails here rather than at
    // first use.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleAttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
