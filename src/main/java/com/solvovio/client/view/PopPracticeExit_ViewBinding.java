/*
 * Wires the tv_exit and tv_cancel views in the inflated layout to PopPracticeExit.onClick, passing
 * the clicked view so the target can tell the two apart by id. It keeps both views so that
 * unbind() can detach their listeners. After that, clicks no longer reach the target, and a second
 * unbind() throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeExit_ViewBinding implements Unbinder {
  private PopPracticeExit target;

  private View exitView;

  private View cancelView;

  @UiThread
  public PopPracticeExit_ViewBinding(PopPracticeExit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a burst of
    // taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    PopPracticeExit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    exitView.setOnClickListener(null);
    exitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
