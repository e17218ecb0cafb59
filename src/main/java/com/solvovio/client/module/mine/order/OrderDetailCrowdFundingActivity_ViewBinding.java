/*
 * Connects OrderDetailCrowdFundingActivity's view fields and click handler to its layout. The
 * constructor looks up each required view by id and stores it in the matching field. It then puts
 * a DebouncingOnClickListener on four clickable views, each forwarding to target.onClick. unbind
 * reverses this by nulling the fields and detaching the listeners. The four clickable views are
 * kept in private fields so unbind can reach them, because only btn_pay is also a field of the
 * activity.
 */
package com.solvovio.client.module.mine.order;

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

public class OrderDetailCrowdFundingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private OrderDetailCrowdFundingActivity target;

  private View viewBtnPay;

  private View viewBtnOk;

  private View viewBtnCancel;

  private View viewGoodsDetail;

  @UiThread
  public OrderDetailCrowdFundingActivity_ViewBinding(OrderDetailCrowdFundingActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCrowdFundingActivity_ViewBinding(final OrderDetailCrowdFundingActivity target,
      View source) {
    // The base class binds its own views before this class binds the order-detail views.
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or has the
    // wrong view type.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tv_price_desc'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_remarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'll_remarks'", LinearLayout.class);
    target.ll_payback = Utils.findRequiredViewAsType(source, R.id.ll_payback, "field 'll_payback'", LinearLayout.class);
    target.tv_payback_name = Utils.findRequiredViewAsType(source, R.id.tv_payback_name, "field 'tv_payback_name'", TextView.class);
    target.tv_payback_desc = Utils.findRequiredViewAsType(source, R.id.tv_payback_desc, "field 'tv_payback_desc'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_ok = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    // btn_pay is both a field and a click target, so it is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    // Each listener funnels into the same target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_ok has no field on the activity, so only its listener is attached; the view itself is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_cancel is handled the same way: listener only, with the view kept in viewBtnCancel for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The goods-detail row is bound the same way, with a listener only.
    view = Utils.findRequiredView(source, R.id.ll_goods_detail, "method 'onClick'");
    viewGoodsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailCrowdFundingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; activity code that touches them
    // after unbind gets a NullPointerException.
    target.iv_avatar = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_user = null;
    target.tv_order_num = null;
    target.tv_time = null;
    target.tv_order_status = null;
    target.tv_price = null;
    target.tv_price_desc = null;
    target.tv_remark = null;
    target.ll_remarks = null;
    target.ll_payback = null;
    target.tv_payback_name = null;
    target.tv_payback_desc = null;
    target.ll_pay = null;
    target.ll_ok = null;
    target.tv_should_pay = null;
    target.btn_pay = null;

    // Detaching the listeners stops the views from calling back into an unbound activity.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewGoodsDetail.setOnClickListener(null);
    viewGoodsDetail = null;

    // The base class unbinds last, after this class has cleared its own bindings.
    super.unbind();
  }
}
