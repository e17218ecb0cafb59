/*
 * Wires PopAudiences to its inflated layout: the grid, the unlimited check box and the submit
 * button become fields, and clicks on the check box and the close icon both go to onClick. unbind
 * clears the fields and detaches both click listeners, and it may run only once.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopAudiences_ViewBinding implements Unbinder {
  private PopAudiences target;

  private View viewCbUnlimited;

  private View viewIvClose;

  @UiThread
  public PopAudiences_ViewBinding(PopAudiences target, View source) {
    this.target = target;

    target.gv_types = Utils.findRequiredViewAsType(source, R.id.gv_types, "field 'gv_types'", GridLayout.class);
    View view;
    // One required lookup serves both the field and the click binding; castView then checks that
    // the view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_unlimited, "field 'cb_unlimited' and method 'onClick'");
    target.cb_unlimited = Utils.castView(view, R.id.cb_unlimited, "field 'cb_unlimited'", CheckBox.class);
    viewCbUnlimited = view;
    // A CheckBox toggles its checked state before calling its click listener, so onClick sees the
    // new state of unlimited.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set on btn_submit here; the popup's constructor attaches the caller's
    // listener.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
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
    PopAudiences target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_types = null;
    target.cb_unlimited = null;
    target.btn_submit = null;

    // Only the views that received listeners are kept and cleared here, so the listeners' captured
    // target is released.
    viewCbUnlimited.setOnClickListener(null);
    viewCbUnlimited = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
