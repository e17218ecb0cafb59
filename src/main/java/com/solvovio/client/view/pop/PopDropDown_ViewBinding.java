/*
 * Wires a PopDropDown to its inflated layout: the constructor looks up the list and the close view
 * in source and sends close clicks to the popup's onClick, and unbind later clears those
 * references and that listener. The two calls pair up, since a second unbind finds target already
 * null and throws.
 */
package com.solvovio.client.view.pop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopDropDown_ViewBinding implements Unbinder {
  private PopDropDown target;

  /**
   * Held only so unbind can take the click listener back off the same close view.
   */
  private View vCloseView;

  public PopDropDown_ViewBinding(final PopDropDown target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_close, "field 'v_close' and method 'onClick'");
    target.v_close = view;
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PopDropDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.v_close = null;

    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
