/*
 * Connects the tv_confirm and tv_cancel views in the inflated layout to PopPracticeQuit.onClick,
 * which tells them apart by id. Both views are kept so that unbind() can remove their listeners.
 * unbind() may run only once, because the cleared target makes a second call throw.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeQuit_ViewBinding implements Unbinder {
  private PopPracticeQuit target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public PopPracticeQuit_ViewBinding(PopPracticeQuit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not call onClick, and through it a listener, twice.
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
    PopPracticeQuit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
