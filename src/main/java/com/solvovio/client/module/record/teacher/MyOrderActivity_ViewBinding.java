/*
 * Wires MyOrderActivity's three buttons and its content frame to their views, on top of what
 * BaseActivity_ViewBinding binds. Each button sends clicks through a DebouncingOnClickListener to
 * the activity's single onClick, which tells them apart by view id. The button views are kept in
 * fields so unbind can detach their listeners, and unbind ends with super.unbind so the base class
 * clears its own bindings.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderActivity target;
  private View waitConsumeView;
  private View endView;
  private View refundView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // An activity has no root view handed in, so the window's decor view serves as the search root
    // for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.btn_wait_consume, "field 'btnWaitConsume' and method 'onClick'");
    target.btnWaitConsume = Utils.castView(view, R.id.btn_wait_consume, "field 'btnWaitConsume'", TextView.class);
    this.waitConsumeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", TextView.class);
    this.endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    this.refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.btnWaitConsume = null;
      target.btnEnd = null;
      target.btnRefund = null;
      target.contentView = null;
      // Removing the listeners breaks the link from the views back to the activity held by each
      // anonymous listener.
      this.waitConsumeView.setOnClickListener(null);
      this.waitConsumeView = null;
      this.endView.setOnClickListener(null);
      this.endView = null;
      this.refundView.setOnClickListener(null);
      this.refundView = null;
      super.unbind();
    }
  }
}
