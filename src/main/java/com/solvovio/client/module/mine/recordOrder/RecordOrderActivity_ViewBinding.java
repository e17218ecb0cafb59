/*
 * Connects RecordOrderActivity's annotated fields to views found under a root view and sends
 * clicks on the four tab buttons to its onClick. The constructor looks up each view by id, letting
 * Utils fail when a view is missing or has the wrong type. It stores each view on the target and
 * keeps its own reference to each clickable one. unbind later uses those references to detach the
 * listeners, nulls the target's fields and then delegates to the superclass. A second unbind call
 * throws because the first clears the target reference.
 */
package com.solvovio.client.module.mine.recordOrder;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RecordOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so null means the bindings are already released.
   */
  private RecordOrderActivity target;

  /**
   * Kept here so unbind can still remove the listener after the target's own field has been
   * nulled.
   */
  private View btnWaitPayView;

  private View btnWaitConsumeView;

  private View btnEndView;

  private View btnRefundView;

  @UiThread
  public RecordOrderActivity_ViewBinding(RecordOrderActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordOrderActivity_ViewBinding(final RecordOrderActivity target, View source) {
    // The superclass binds its own views on the same target first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wait_pay, "field 'btnWaitPay' and method 'onClick'");
    target.btnWaitPay = Utils.castView(view, R.id.btn_wait_pay, "field 'btnWaitPay'", TextView.class);
    btnWaitPayView = view;
    // All four buttons share the one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wait_consume, "field 'btnWaitConsume' and method 'onClick'");
    target.btnWaitConsume = Utils.castView(view, R.id.btn_wait_consume, "field 'btnWaitConsume'", TextView.class);
    btnWaitConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", TextView.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // contentView gets no listener, so no separate reference is kept for it.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecordOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWaitPay = null;
    target.btnWaitConsume = null;
    target.btnEnd = null;
    target.btnRefund = null;
    target.contentView = null;

    // Removing the listeners drops the anonymous listeners' hold on the target activity.
    btnWaitPayView.setOnClickListener(null);
    btnWaitPayView = null;
    btnWaitConsumeView.setOnClickListener(null);
    btnWaitConsumeView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    // The superclass is released last, after this class's own bindings.
    super.unbind();
  }
}
