/*
 * Binds ConfirmOrderActivityV2's nine view fields from a layout root by id and routes taps on the
 * contact row, the commit button and the coupon row to its onClick(View). unbind() clears those
 * fields and listeners, and it may run only once.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ConfirmOrderActivityV2_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmOrderActivityV2 target;

  private View viewContract;

  private View viewCommit;

  private View viewCoupons;

  @UiThread
  public ConfirmOrderActivityV2_ViewBinding(ConfirmOrderActivityV2 target) {
    // Starts the search from the window's decor view, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivityV2_ViewBinding(final ConfirmOrderActivityV2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so every field is
    // non-null once construction finishes.
    target.iv_order_pic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'iv_order_pic'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.tv_commit_tip = Utils.findRequiredViewAsType(source, R.id.tv_commit_tip, "field 'tv_commit_tip'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.tv_contacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tv_contacter'", TextView.class);
    View view;
    // ll_contract is both a field and a tap target, so a single lookup feeds the cast,
    // viewContract and the listener.
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'll_contract' and method 'onClick'");
    target.ll_contract = Utils.castView(view, R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // The commit and coupon views have no activity field; viewCommit and viewCoupons are their
    // only references, kept so unbind() can detach the listeners.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewCommit = view;
    // Debounced like the other listeners, so a fast double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupones, "method 'onClick'");
    viewCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivityV2 target = this.target;
    // A second unbind() throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_order_pic = null;
    target.tv_order_title = null;
    target.ll_items = null;
    target.tv_commit_tip = null;
    target.tv_coupon_desc = null;
    target.tv_default = null;
    target.tv_contacter = null;
    target.ll_contract = null;
    target.tv_mobile = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}
