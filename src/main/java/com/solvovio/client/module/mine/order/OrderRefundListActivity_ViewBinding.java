/*
 * Binds OrderRefundListActivity's RecyclerView field and routes btn_next taps to its onClick
 * through a debouncing listener. unbind clears both the field and the listener, and throws if it
 * is called a second time.
 */
package com.solvovio.client.module.mine.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class OrderRefundListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderRefundListActivity target;

  private View viewBtnNext;

  @UiThread
  public OrderRefundListActivity_ViewBinding(OrderRefundListActivity target) {
    // Uses the window's decor view, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundListActivity_ViewBinding(final OrderRefundListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_next has no field on the activity; the view is kept in viewBtnNext only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops taps from reaching an unbound activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    super.unbind();
  }
}
