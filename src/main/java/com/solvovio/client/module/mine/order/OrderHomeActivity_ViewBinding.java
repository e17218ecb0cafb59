/*
 * Binds OrderHomeActivity's tab bar, refresh layout and order list by id. unbind nulls them and
 * may run only once.
 */
package com.solvovio.client.module.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class OrderHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderHomeActivity target;

  public OrderHomeActivity_ViewBinding(OrderHomeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHomeActivity_ViewBinding(OrderHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type.
    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", TabLayout.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderHomeActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_order = null;
    target.srl_refresh = null;
    target.rv_order = null;

    super.unbind();
  }
}
