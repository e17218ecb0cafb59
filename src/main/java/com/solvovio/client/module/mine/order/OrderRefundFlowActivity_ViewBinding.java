/*
 * Binds OrderRefundFlowActivity's amount, state and step list views by id. unbind nulls them and
 * may run only once.
 */
package com.solvovio.client.module.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class OrderRefundFlowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderRefundFlowActivity target;

  public OrderRefundFlowActivity_ViewBinding(OrderRefundFlowActivity target) {
    // The decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundFlowActivity_ViewBinding(OrderRefundFlowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description when the id is missing or the view is of
    // another type.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv_step = Utils.findRequiredViewAsType(source, R.id.rv_step, "field 'rv_step'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderRefundFlowActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_status = null;
    target.rv_step = null;

    super.unbind();
  }
}
