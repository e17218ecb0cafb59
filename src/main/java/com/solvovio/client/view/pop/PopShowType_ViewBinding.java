/*
 * Binds PopShowType: the constructor fills tv_1 and tv_2 from the source view and sends clicks on
 * rl_root and tv_cancel to target.onClick through debouncing listeners, which drop rapid repeat
 * taps. unbind clears both fields and both listeners and throws if called twice.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopShowType_ViewBinding implements Unbinder {
  private PopShowType target;

  /**
   * The two click views are held here, not on the target, so unbind can remove their listeners.
   */
  private View rlRootView;

  private View tvCancelView;

  public PopShowType_ViewBinding(final PopShowType target, View source) {
    this.target = target;

    View view;
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopShowType target = this.target;
    // target is nulled first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    rlRootView.setOnClickListener(null);
    rlRootView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
