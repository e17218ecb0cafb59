/*
 * Connects PopDropDown to its list view and its close view. The close view is both assigned to the
 * popup's field and given a debounced click listener that forwards to onClick. unbind clears the
 * fields and detaches that listener.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopDropDown_ViewBinding implements Unbinder {
  private PopDropDown target;

  private View vCloseView;

  @UiThread
  public PopDropDown_ViewBinding(final PopDropDown target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The same view serves as both the v_close field and the onClick trigger, so it is looked up
    // only once.
    view = Utils.findRequiredView(source, R.id.v_close, "field 'v_close' and method 'onClick'");
    target.v_close = view;
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDropDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.v_close = null;

    // Detaching the listener stops taps on the close view from calling the unbound popup.
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
