/*
 * Wires PopPlanAdjust's six view fields and its four click targets (finish, subtract, add and the
 * dismiss area) to the inflated layout, and keeps the click targets so unbind can detach them.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPlanAdjust_ViewBinding implements Unbinder {
  private PopPlanAdjust target;

  private View btFinishView;

  private View ivStudySubtractView;

  private View ivStudyAddView;

  private View viewDismissView;

  public PopPlanAdjust_ViewBinding(final PopPlanAdjust target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout must contain every bound id with the expected widget.
    target.tv_study_num = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tv_study_num'", TextView.class);
    target.tv_actual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tv_actual'", TextView.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    // The click targets are not stored on the popup; each one is kept here only so unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    btFinishView = view;
    // All four listeners forward to the same onClick, which switches on the view id; debouncing
    // ignores clicks in the same quick burst, such as a fast double tap on add or subtract.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_subtract, "method 'onClick'");
    ivStudySubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_add, "method 'onClick'");
    ivStudyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dismiss, "method 'onClick'");
    viewDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopPlanAdjust target = this.target;
    // A second unbind throws; target is cleared before the fields are reset, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_study_num = null;
    target.tv_actual = null;
    target.ll_num = null;
    target.tv_desc = null;
    target.tv_title = null;
    target.iv_avatar = null;

    // Detaching each listener removes the views' last references back to the popup.
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    ivStudySubtractView.setOnClickListener(null);
    ivStudySubtractView = null;
    ivStudyAddView.setOnClickListener(null);
    ivStudyAddView = null;
    viewDismissView.setOnClickListener(null);
    viewDismissView = null;
  }
}
