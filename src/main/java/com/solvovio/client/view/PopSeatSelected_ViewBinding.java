/*
 * Wires a PopSeatSelected popup to its inflated layout. The constructor finds the required list,
 * title and close views and stores them in the target's fields, and sends clicks on the close view
 * to the target's onClick through a debouncing listener. unbind clears those fields and the
 * listener, and may run only once per binding.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSeatSelected_ViewBinding implements Unbinder {
  private PopSeatSelected target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after the
   * target's fields are nulled.
   */
  private View closeView;

  @UiThread
  public PopSeatSelected_ViewBinding(final PopSeatSelected target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_close, "field 'v_close' and method 'onClick'");
    target.v_close = view;
    closeView = view;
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
    PopSeatSelected target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.v_close = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
