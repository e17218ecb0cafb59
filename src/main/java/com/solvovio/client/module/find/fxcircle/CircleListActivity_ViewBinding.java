/*
 * Binds CircleListActivity's views for ButterKnife. It looks up each view by id from a root view,
 * stores it in the activity's field, and attaches debounced click listeners that forward to the
 * activity's onClick. The unbind method reverses this: it nulls the fields, detaches the listeners
 * and forbids a second unbind by clearing target.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private CircleListActivity target;

  private View viewCrateCircle;

  private View viewCancelAttention;

  public CircleListActivity_ViewBinding(CircleListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The "required" lookup throws if the id is missing from the layout, and the string names the
    // field in that error.
    target.rv_circle_list = Utils.findRequiredViewAsType(source, R.id.rv_circle_list, "field 'rv_circle_list'", RecyclerView.class);
    View view;
    // The cancel button is both a field and a click target, so one lookup serves both and is also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_cancel_attention, "field 'bt_cancel_attention' and method 'onClick'");
    target.bt_cancel_attention = Utils.castView(view, R.id.bt_cancel_attention, "field 'bt_cancel_attention'", Button.class);
    viewCancelAttention = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first has been handled,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_circle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    // The create button is bound only for its click. It has no field and is kept only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_crate_circle, "method 'onClick'");
    viewCrateCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_circle_list = null;
    target.bt_cancel_attention = null;
    target.ll_circle = null;
    target.srl_refresh = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    viewCancelAttention.setOnClickListener(null);
    viewCancelAttention = null;
    viewCrateCircle.setOnClickListener(null);
    viewCrateCircle = null;

    super.unbind();
  }
}
