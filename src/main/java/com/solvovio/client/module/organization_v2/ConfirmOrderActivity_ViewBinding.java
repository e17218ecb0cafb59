/*
 * Binds ConfirmOrderActivity's views by id and routes clicks on five views to its single onClick.
 * The constructor looks up each view, assigns the activity's fields, and attaches debounced click
 * listeners. It keeps the views that carry listeners so unbind can detach them. unbind nulls the
 * activity's fields, removes those listeners, then hands over to the base class's unbind, and
 * throws if run a second time.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.tag.TagTextView;
import com.google.android.material.tabs.TabLayout;

public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove the listeners.
   */
  private View viewLlCoupones;

  private View viewLlContract;

  private View viewBtCommit;

  private View viewLayoutCoupon;

  private View viewIvClose;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root in which ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // The base class binds its own views before the fields below are set.
    super(target, source);

    this.target = target;

    View view;
    target.iv_order_pic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'iv_order_pic'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TagTextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    // One lookup serves both the field and the listener. castView then checks the type and names
    // the field in its failure message.
    view = Utils.findRequiredView(source, R.id.ll_coupones, "field 'll_coupones' and method 'onClick'");
    target.ll_coupones = Utils.castView(view, R.id.ll_coupones, "field 'll_coupones'", LinearLayout.class);
    viewLlCoupones = view;
    // Every listener forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_commit_tip = Utils.findRequiredViewAsType(source, R.id.tv_commit_tip, "field 'tv_commit_tip'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.tv_contacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tv_contacter'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'll_contract' and method 'onClick'");
    target.ll_contract = Utils.castView(view, R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    viewLlContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon' and method 'onClick'");
    target.layout_coupon = Utils.castView(view, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    viewLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", TabLayout.class);
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tv_order_desc'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_order_deposit = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit, "field 'tv_order_deposit'", TextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    // bt_commit and iv_close have no field in the activity. They are looked up only to attach
    // listeners, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.iv_order_pic = null;
    target.tv_order_title = null;
    target.ll_items = null;
    target.ll_coupones = null;
    target.tv_commit_tip = null;
    target.tv_coupon_desc = null;
    target.tv_contacter = null;
    target.tv_mobile = null;
    target.tv_location = null;
    target.ll_contract = null;
    target.layout_coupon = null;
    target.tb_layout = null;
    target.vp_coupon = null;
    target.tv_order_price = null;
    target.tv_order_desc = null;
    target.et_remark = null;
    target.ll_remark = null;
    target.tv_order_deposit = null;
    target.tv_coupon_title = null;

    // Listeners are removed so the views no longer call into the activity.
    viewLlCoupones.setOnClickListener(null);
    viewLlCoupones = null;
    viewLlContract.setOnClickListener(null);
    viewLlContract = null;
    viewLayoutCoupon.setOnClickListener(null);
    viewLayoutCoupon = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
