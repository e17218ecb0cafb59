/*
 * Connects PayActivity's annotated fields and click handler to its layout. Display views are found
 * and cast into fields. The balance, WeChat and submit views are bound only to forward debounced
 * clicks to target.onClick, and they are kept in fields so that unbind can detach their listeners.
 * unbind clears the activity's fields and throws if it is called a second time.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  private View btnBalanceView;
  private View btnWechatView;
  private View btnSubmitView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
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
    // Bound as a plain View, so no cast is needed and any view type with this id fits.
    target.view_split1 = Utils.findRequiredView(source, R.id.view_split1, "field 'view_split1'");
    target.btn_bank = Utils.findRequiredViewAsType(source, R.id.btn_bank, "field 'btn_bank'", LinearLayout.class);
    // These three views have no field on the activity; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_balance, "method 'onClick'");
    btnBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    // The target reference is cleared first, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.ivWechat = null;
    target.ivBalance = null;
    target.view_split1 = null;
    target.btn_bank = null;

    // Removing the listeners drops their references to the activity once the binding ends.
    btnBalanceView.setOnClickListener(null);
    btnBalanceView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
