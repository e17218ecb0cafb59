/*
 * Binds PayActivity's price text and two selection images by id. Clicks on btn_balance, btn_wechat
 * and btn_submit go through debouncing listeners to its onClick. The buttons are kept only so
 * unbind can remove their listeners; unbind clears fields and listeners and throws if called
 * twice.
 */
package com.solvovio.client.module.record;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  private View balanceView;

  private View wechatView;

  private View submitView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the source, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    // The buttons are not fields of the activity, so only the view is stored here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_balance, "method 'onClick'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.ivWechat = null;
    target.ivBalance = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    balanceView.setOnClickListener(null);
    balanceView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
