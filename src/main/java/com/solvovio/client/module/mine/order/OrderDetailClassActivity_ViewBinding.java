/*
 * Binds OrderDetailClassActivity's image, text, list and refund button views by id and sends
 * refund button clicks to its onClick. unbind clears all of them and may run only once.
 */
package com.solvovio.client.module.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class OrderDetailClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailClassActivity target;

  private View refundView;

  public OrderDetailClassActivity_ViewBinding(OrderDetailClassActivity target) {
    // The lookup root is the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailClassActivity_ViewBinding(final OrderDetailClassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view is
    // of another type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.rv_lesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rv_lesson'", RecyclerView.class);
    // The refund button is looked up once and serves both as the field and as the click source, so
    // its cast is a separate step.
    view = Utils.findRequiredView(source, R.id.bt_refund, "field 'bt_refund' and method 'onClick'");
    target.bt_refund = Utils.castView(view, R.id.bt_refund, "field 'bt_refund'", Button.class);
    refundView = view;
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
    OrderDetailClassActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_status = null;
    target.tv_order_num = null;
    target.tv_time = null;
    target.tv_pay_type = null;
    target.rv_lesson = null;
    target.bt_refund = null;

    // Removing the listener drops the button's reference to the activity.
    refundView.setOnClickListener(null);
    refundView = null;

    // The base binding's views are released after this class's own.
    super.unbind();
  }
}
