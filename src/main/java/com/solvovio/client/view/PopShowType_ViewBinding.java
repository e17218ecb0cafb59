/*
 * Binds a PopShowType popup to its layout. The constructor assigns the two option text views to
 * the popup's fields and sends clicks on the root area and the cancel view to onClick, each
 * through its own debouncing listener. unbind clears the fields, detaches both listeners, and
 * throws if the binding was already cleared.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopShowType_ViewBinding implements Unbinder {
  private PopShowType target;

  /**
   * The root and cancel views are held only here, since the popup has no fields for them, so that
   * unbind can remove their listeners.
   */
  private View rlRoot;

  private View tvCancel;

  @UiThread
  public PopShowType_ViewBinding(final PopShowType target, View source) {
    this.target = target;

    View view;
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancel = view;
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
    PopShowType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    rlRoot.setOnClickListener(null);
    rlRoot = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
