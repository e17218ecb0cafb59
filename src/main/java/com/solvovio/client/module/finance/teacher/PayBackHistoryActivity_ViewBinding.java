/*
 * Binds the three total TextViews and four tab TextViews of PayBackHistoryActivity's layout into
 * its fields. Clicks on the four tabs go to the activity's single onClick method through
 * debouncing listeners. The tab views are also kept here so unbind can remove their listeners
 * after the activity's fields are nulled. The superclass binding is set up first and released
 * last, and a second unbind throws because the first clears target.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayBackHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayBackHistoryActivity target;

  /**
   * Held only so unbind can detach the listeners; the total fields need none.
   */
  private View allView;
  private View waitSendView;
  private View waitReceiveView;
  private View endView;

  @UiThread
  public PayBackHistoryActivity_ViewBinding(PayBackHistoryActivity target) {
    // Without an explicit source, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBackHistoryActivity_ViewBinding(final PayBackHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is missing or the view is not
    // a TextView.
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    // Found once and used for the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wait_send, "field 'btnWaitSend' and method 'onClick'");
    target.btnWaitSend = Utils.castView(view, R.id.btn_wait_send, "field 'btnWaitSend'", TextView.class);
    waitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wait_receive, "field 'btnWaitReceive' and method 'onClick'");
    target.btnWaitReceive = Utils.castView(view, R.id.btn_wait_receive, "field 'btnWaitReceive'", TextView.class);
    waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayBackHistoryActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.btnAll = null;
    target.btnWaitSend = null;
    target.btnWaitReceive = null;
    target.btnEnd = null;

    // Listeners are removed so the views no longer call into the released activity.
    allView.setOnClickListener(null);
    allView = null;
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    waitReceiveView.setOnClickListener(null);
    waitReceiveView = null;
    endView.setOnClickListener(null);
    endView = null;

    // Runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
