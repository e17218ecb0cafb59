/*
 * Attaches PopPlanUnBought's two click targets, cancel and buy, to its single onClick, and keeps
 * both views so unbind can detach their listeners.
 */
package com.solvovio.client.view.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPlanUnBought_ViewBinding implements Unbinder {
  private PopPlanUnBought target;

  private View btCancelView;

  private View btToBuyView;

  public PopPlanUnBought_ViewBinding(final PopPlanUnBought target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
    btCancelView = view;
    // Debouncing ignores clicks that arrive in the same quick burst as one already handled before
    // calling onClick with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_buy, "method 'onClick'");
    btToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopPlanUnBought target = this.target;
    // A second unbind throws; the popup has no bound view fields, so only the two listeners are
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btToBuyView.setOnClickListener(null);
    btToBuyView = null;
  }
}
