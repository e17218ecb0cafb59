/*
 * Connects SingleClassDetailActivity to its inflated layout: each annotated field is set to the
 * view with the matching id, and nine views get click listeners that all call the activity's
 * onClick. A lookup fails when an id is missing, and the description string passed with it names
 * the field or method involved. unbind undoes the work in reverse: it nulls the fields, detaches
 * the listeners and then lets the base binding clear its own part. It may run only once per
 * binding.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SingleClassDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SingleClassDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, including the five views
   * that have no field in the activity.
   */
  private View viewRlStatus;

  private View viewBtnRefund;

  private View viewLlMore;

  private View viewBtnPay;

  private View viewBtnContact;

  private View viewBtnCancel;

  private View viewBtnLiving;

  private View viewLlGoodsDetail;

  private View viewLlOrderNum;

  @UiThread
  public SingleClassDetailActivity_ViewBinding(SingleClassDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups only succeed after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleClassDetailActivity_ViewBinding(final SingleClassDetailActivity target,
      View source) {
    // The base activity's bindings are made before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    View view;
    // The view is looked up once and then type-checked with castView, because it serves both as
    // the rl_status field and as a click target.
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rl_status' and method 'onClick'");
    target.rl_status = Utils.castView(view, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    viewRlStatus = view;
    // The debouncing listener drops a click that arrives right after another one before passing
    // the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_finished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'iv_finished'", ImageView.class);
    target.tv_status_detail = Utils.findRequiredViewAsType(source, R.id.tv_status_detail, "field 'tv_status_detail'", TextView.class);
    target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
    target.ll_base_item = Utils.findRequiredViewAsType(source, R.id.ll_base_item, "field 'll_base_item'", LinearLayout.class);
    target.ll_activity_time = Utils.findRequiredViewAsType(source, R.id.ll_activity_time, "field 'll_activity_time'", LinearLayout.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_activity_address = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tv_activity_address'", TextView.class);
    target.ll_activity_address = Utils.findRequiredViewAsType(source, R.id.ll_activity_address, "field 'll_activity_address'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_buy_quantity = Utils.findRequiredViewAsType(source, R.id.ll_buy_quantity, "field 'll_buy_quantity'", LinearLayout.class);
    target.tv_buy_quantity = Utils.findRequiredViewAsType(source, R.id.tv_buy_quantity, "field 'tv_buy_quantity'", TextView.class);
    target.tv_order_total_price = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tv_order_total_price'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_order_price = Utils.findRequiredViewAsType(source, R.id.ll_order_price, "field 'll_order_price'", LinearLayout.class);
    // Bound the same way as rl_status: field, stored reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btn_refund' and method 'onClick'");
    target.btn_refund = Utils.castView(view, R.id.btn_refund, "field 'btn_refund'", RelativeLayout.class);
    viewBtnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cv_lesson_info = Utils.findRequiredViewAsType(source, R.id.cv_lesson_info, "field 'cv_lesson_info'", CardView.class);
    target.ll_timelines = Utils.findRequiredViewAsType(source, R.id.ll_timelines, "field 'll_timelines'", LinearLayout.class);
    // Bound the same way as rl_status, so the "more" row forwards to onClick, which expands the
    // lesson list.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClick'");
    target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_timelines_more = Utils.findRequiredViewAsType(source, R.id.ll_timelines_more, "field 'll_timelines_more'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_living = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'll_living'", LinearLayout.class);
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    // Bound the same way as rl_status, so taps on the pay button reach onClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_contact has no field in the activity, so the lookup only attaches a listener, and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding like btn_contact; onClick opens the cancel confirmation for it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding; onClick starts the live call for this view.
    view = Utils.findRequiredView(source, R.id.btn_living, "method 'onClick'");
    viewBtnLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding; onClick opens the goods page for this view.
    view = Utils.findRequiredView(source, R.id.ll_goods_detail, "method 'onClick'");
    viewLlGoodsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding; onClick opens the order detail for this view.
    view = Utils.findRequiredView(source, R.id.ll_order_num, "method 'onClick'");
    viewLlOrderNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to the views once the
    // binding is released.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_goods_desc = null;
    target.rl_status = null;
    target.tv_status = null;
    target.iv_finished = null;
    target.tv_status_detail = null;
    target.tv_status_desc = null;
    target.ll_base_item = null;
    target.ll_activity_time = null;
    target.tv_activity_time = null;
    target.ll_remark = null;
    target.tv_remark = null;
    target.tv_activity_address = null;
    target.ll_activity_address = null;
    target.tv_type = null;
    target.ll_buy_quantity = null;
    target.tv_buy_quantity = null;
    target.tv_order_total_price = null;
    target.tv_discount_price = null;
    target.tv_order_price = null;
    target.tv_order_num = null;
    target.tv_time = null;
    target.ll_order_price = null;
    target.btn_refund = null;
    target.cv_lesson_info = null;
    target.ll_timelines = null;
    target.ll_more = null;
    target.ll_timelines_more = null;
    target.ll_pay = null;
    target.ll_living = null;
    target.tv_should_pay = null;
    target.btn_pay = null;

    // Each listener captures target, so removing the listeners ends the link from the views back
    // to the activity.
    viewRlStatus.setOnClickListener(null);
    viewRlStatus = null;
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnLiving.setOnClickListener(null);
    viewBtnLiving = null;
    viewLlGoodsDetail.setOnClickListener(null);
    viewLlGoodsDetail = null;
    viewLlOrderNum.setOnClickListener(null);
    viewLlOrderNum = null;

    // Called last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
