/*
 * Sends taps on tv_exit and tv_cancel in the exit popup's layout to its onClick through debouncing
 * listeners, keeping each view so unbind can detach it. No fields of the popup are bound, so
 * unbind only drops the target and the two listeners; a second call throws IllegalStateException.
 */
package com.solvovio.client.view.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeExit_ViewBinding implements Unbinder {
  private PopPracticeExit target;

  private View view2131297969;

  private View view2131297864;

  public PopPracticeExit_ViewBinding(final PopPracticeExit target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
  }
}
