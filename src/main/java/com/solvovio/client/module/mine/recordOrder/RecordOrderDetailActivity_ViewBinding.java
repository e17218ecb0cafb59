/*
 * Looks up the views of a RecordOrderDetailActivity in a view tree, casts each to its declared
 * widget type and stores it in the activity's fields. Clicks on seven of those views are routed to
 * the activity's single onClick(View). Every lookup is required, so the constructor must run after
 * the activity's layout is in place; a missing id or a wrong widget type fails right there.
 * unbind() nulls the same fields, detaches the seven listeners and then lets the base binding
 * clear its own part, and it can run only once per binding.
 */
package com.solvovio.client.module.mine.recordOrder;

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

/**
 * Binds RecordOrderDetailActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class RecordOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are written; it is set to null in unbind so that a second unbind can
   * be detected.
   */
  private RecordOrderDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity's fields have been nulled.
   */
  private View btnCancelView;

  private View btnPayView;

  private View btnRefundView;

  private View tvDetailView;

  private View btnCallView;

  /**
   * A LinearLayout container, not a button, that also takes clicks.
   */
  private View rootClassView;

  private View btnAllClassView;

  @UiThread
  public RecordOrderDetailActivity_ViewBinding(RecordOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordOrderDetailActivity_ViewBinding(final RecordOrderDetailActivity target, View source) {
    // The base binding binds its own views first, against the same root.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity
    // field, and kept for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is not found or the view is of another type; the
    // quoted text names the failing field in that error.
    target.rootStatus = Utils.findRequiredViewAsType(source, R.id.root_status, "field 'rootStatus'", LinearLayout.class);
    target.rootPay = Utils.findRequiredViewAsType(source, R.id.root_pay, "field 'rootPay'", LinearLayout.class);
    target.rootMoney = Utils.findRequiredViewAsType(source, R.id.root_money, "field 'rootMoney'", LinearLayout.class);
    target.rootOrder = Utils.findRequiredViewAsType(source, R.id.root_order, "field 'rootOrder'", LinearLayout.class);
    // The description names both the field and the method, so a failure says which of the two
    // bindings needed this view.
    view = Utils.findRequiredView(source, R.id.root_class, "field 'rootClass' and method 'onClick'");
    target.rootClass = Utils.castView(view, R.id.root_class, "field 'rootClass'", LinearLayout.class);
    rootClassView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, so the activity has to tell them apart by
        // the view it receives.
        target.onClick(v);
      }
    });
    target.rootQrcode = Utils.findRequiredViewAsType(source, R.id.root_qrcode, "field 'rootQrcode'", LinearLayout.class);
    target.rootClass1 = Utils.findRequiredViewAsType(source, R.id.root_class_1, "field 'rootClass1'", LinearLayout.class);
    target.rootClass2 = Utils.findRequiredViewAsType(source, R.id.root_class_2, "field 'rootClass2'", LinearLayout.class);
    target.rootClass3 = Utils.findRequiredViewAsType(source, R.id.root_class_3, "field 'rootClass3'", LinearLayout.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The detail text is clickable too, not only shown.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTimeSum = Utils.findRequiredViewAsType(source, R.id.tv_time_sum, "field 'tvTimeSum'", TextView.class);
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAnpai = Utils.findRequiredViewAsType(source, R.id.tv_anpai, "field 'tvAnpai'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvPriceR = Utils.findRequiredViewAsType(source, R.id.tv_price_r, "field 'tvPriceR'", TextView.class);
    // The five buttons below share one pattern: find, cast, keep, attach a debounced call to
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_class, "field 'btnAllClass' and method 'onClick'");
    target.btnAllClass = Utils.castView(view, R.id.btn_all_class, "field 'btnAllClass'", Button.class);
    btnAllClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment button is bound as a field only; no listener is attached to it here.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
  }

  @Override
  @UiThread
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a second
    // call throws instead of clearing twice.
    RecordOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the activity keeps no reference to views after its layout is
    // torn down.
    target.rootStatus = null;
    target.rootPay = null;
    target.rootMoney = null;
    target.rootOrder = null;
    target.rootClass = null;
    target.rootQrcode = null;
    target.rootClass1 = null;
    target.rootClass2 = null;
    target.rootClass3 = null;
    target.tvStatus2 = null;
    target.tvStatus = null;
    target.tvDetail = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTimeSum = null;
    target.tvPriceSum = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.tvAnpai = null;
    target.ivQrcode = null;
    target.tvPriceR = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnCall = null;
    target.btnRefund = null;
    target.btnAllClass = null;
    target.btnComment = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // at this point.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    btnCallView.setOnClickListener(null);
    btnCallView = null;

    rootClassView.setOnClickListener(null);
    rootClassView = null;

    btnAllClassView.setOnClickListener(null);
    btnAllClassView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
