/*
 * Looks up every @BindView field of OrderDetailActivity in the given root view and makes its three
 * click targets, the author row, refund detail button and play button, forward to the activity's
 * onClick. The views of those three are also kept here so unbind can remove their listeners.
 * unbind nulls all thirteen view fields, detaches the listeners, then calls
 * BaseActivity_ViewBinding.unbind; a second call throws because target is already null.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;
  private View rootAuthorView;
  private View refundDetailView;
  private View playView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, lookup starts from the window's decor view, so the activity's content
    // must already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // findRequiredView returns a plain View, so the same object can be cast for the field and also
    // kept for listener removal; the message names both the field and the method for the failure
    // case.
    View view = Utils.findRequiredView(source, R.id.root_author, "field 'rootAuthor' and method 'onClick'");
    target.rootAuthor = Utils.castView(view, R.id.root_author, "field 'rootAuthor'", LinearLayout.class);
    this.rootAuthorView = view;
    // The listener captures target, so clicks reach the activity's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund_detail, "field 'btnRefundDetail' and method 'onClick'");
    target.btnRefundDetail = Utils.castView(view, R.id.btn_refund_detail, "field 'btnRefundDetail'", TextView.class);
    this.refundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootAction = Utils.findRequiredViewAsType(source, R.id.root_action, "field 'rootAction'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    // btn_play is cast to Button, unlike the other click targets, so the layout must declare it as
    // a Button or a subclass.
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", Button.class);
    this.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // target is nulled before the fields so that a repeat call takes the throwing branch.
      this.target = null;
      target.ivAvatar = null;
      target.tvAuthor = null;
      target.tvInfo = null;
      target.rootAuthor = null;
      target.tvTips = null;
      target.btnRefundDetail = null;
      target.rootAction = null;
      target.tvMoney = null;
      target.tvTime = null;
      target.tvNum = null;
      target.tvOrder = null;
      target.tvOrderTime = null;
      target.btnPlay = null;
      // Listeners are cleared after the fields, through the views kept in this object, since the
      // activity's fields are already null at this point.
      this.rootAuthorView.setOnClickListener(null);
      this.rootAuthorView = null;
      this.refundDetailView.setOnClickListener(null);
      this.refundDetailView = null;
      this.playView.setOnClickListener(null);
      this.playView = null;
      // The base class unbinds last, after this class has released everything it bound.
      super.unbind();
    }
  }
}
