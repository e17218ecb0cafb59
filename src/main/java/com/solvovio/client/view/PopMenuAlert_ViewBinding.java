/*
 * Binds PopMenuAlert's ll_menus field and connects taps on ll_root and tv_cancel to its single
 * onClick(View) through debouncing listeners. unbind nulls the field and detaches both listeners,
 * and it throws if called twice.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopMenuAlert_ViewBinding implements Unbinder {
  private PopMenuAlert target;

  private View view2131297039;

  private View view2131297526;

  @UiThread
  public PopMenuAlert_ViewBinding(PopMenuAlert target, View source) {
    this.target = target;

    View view;
    target.ll_menus = Utils.findRequiredViewAsType(source, R.id.ll_menus, "field 'll_menus'", LinearLayout.class);
    // ll_root and tv_cancel get no fields, only listeners; both lead to the same onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297526 = view;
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
    PopMenuAlert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_menus = null;

    // Both stored views are detached so neither listener keeps target alive.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
