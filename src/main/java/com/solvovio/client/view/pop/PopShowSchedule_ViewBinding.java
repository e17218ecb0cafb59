/*
 * Connects a PopShowSchedule popup to its inflated layout. The constructor finds six required
 * views by id in source, checks their types and stores them in the target's fields, then routes
 * clicks on rl_close to target.onClick. Butter Knife's required lookups throw if an id is missing,
 * so the layout must contain every id. unbind may run only once; it clears the fields and the
 * listener so the popup no longer holds the views.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.view.WrapContentHeightViewPager;

public class PopShowSchedule_ViewBinding implements Unbinder {
  private PopShowSchedule target;

  /**
   * Kept only so unbind can detach the close listener; rl_close has no field on the target.
   */
  private View rlCloseView;

  public PopShowSchedule_ViewBinding(final PopShowSchedule target, View source) {
    this.target = target;

    View view;
    target.vp_date = Utils.findRequiredViewAsType(source, R.id.vp_date, "field 'vp_date'", WrapContentHeightViewPager.class);
    target.tv_theater_name = Utils.findRequiredViewAsType(source, R.id.tv_theater_name, "field 'tv_theater_name'", TextView.class);
    target.tv_date_month = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'tv_date_month'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.ll_schedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'll_schedule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopShowSchedule target = this.target;
    // A second unbind lands here and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_date = null;
    target.tv_theater_name = null;
    target.tv_date_month = null;
    target.tv_left = null;
    target.tv_ok = null;
    target.ll_schedule = null;

    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
