/*
 * Connects PopOrderCouponFragment's annotated fields to views in the inflated layout and routes
 * confirm-button clicks to its onClick; unbind undoes both.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopOrderCouponFragment_ViewBinding implements Unbinder {
  private PopOrderCouponFragment target;

  private View btConfirmView;

  public PopOrderCouponFragment_ViewBinding(final PopOrderCouponFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onClick'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    // The debouncing listener ignores clicks that come in the same quick burst as one already
    // handled before passing the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopOrderCouponFragment target = this.target;
    // A second unbind throws; target is cleared first, so any later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bt_confirm = null;
    target.ll_empty = null;

    // Removing the listener drops the button's reference back to the fragment.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
