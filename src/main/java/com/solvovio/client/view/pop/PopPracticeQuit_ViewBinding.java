/*
 * Sends taps on tv_confirm and tv_cancel in a PopPracticeQuit layout to that popup's onClick
 * through debouncing listeners, and keeps both views so unbind can remove the listeners. No popup
 * fields are bound, so unbind clears only the target and those listeners; a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.view.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeQuit_ViewBinding implements Unbinder {
  private PopPracticeQuit target;

  private View view2131297903;

  private View view2131297864;

  public PopPracticeQuit_ViewBinding(final PopPracticeQuit target, View source) {
    this.target = target;

    View view;
    // Both views must be in the layout, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297903 = view;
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


    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
  }
}
