/*
 * Binds OrderRefundActivity's reason field by id and routes submit button clicks to its onClick.
 * unbind clears both and may run only once.
 */
package com.solvovio.client.module.mine.order;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class OrderRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderRefundActivity target;

  private View submitView;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    // The submit button is kept only as a click source, not as a field of the activity.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_reason = null;

    // Removing the listener means the button no longer holds the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
