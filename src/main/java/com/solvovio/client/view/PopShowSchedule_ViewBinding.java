/*
 * Binds a PopShowSchedule popup to its layout. The constructor finds six required views by id and
 * assigns them to the popup's fields, then sends clicks on the close area to onClick through a
 * debouncing listener. unbind nulls those fields, detaches the close listener, and throws if it is
 * called a second time.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopShowSchedule_ViewBinding implements Unbinder {
  private PopShowSchedule target;

  /**
   * The close area has no field on the popup, so the binding keeps its own reference in order to
   * detach the listener in unbind.
   */
  private View rlClose;

  @UiThread
  public PopShowSchedule_ViewBinding(final PopShowSchedule target, View source) {
    this.target = target;

    View view;
    target.vp_date = Utils.findRequiredViewAsType(source, R.id.vp_date, "field 'vp_date'", WrapContentHeightViewPager.class);
    target.tv_theater_name = Utils.findRequiredViewAsType(source, R.id.tv_theater_name, "field 'tv_theater_name'", TextView.class);
    target.tv_date_month = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'tv_date_month'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.ll_schedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'll_schedule'", LinearLayout.class);
    // The lookup fails if the layout lacks this id; the description names the onClick method for
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    rlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopShowSchedule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_date = null;
    target.tv_theater_name = null;
    target.tv_date_month = null;
    target.tv_left = null;
    target.tv_ok = null;
    target.ll_schedule = null;

    rlClose.setOnClickListener(null);
    rlClose = null;
  }
}
