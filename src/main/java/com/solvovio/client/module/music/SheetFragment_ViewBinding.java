/*
 * Stores SheetFragment's RecyclerView and SwipeToLoadLayout from the inflated layout into the
 * fragment and nulls them on unbind. Lookups throw if either id is missing, and a second unbind
 * throws because the target has already been cleared.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class SheetFragment_ViewBinding implements Unbinder {
  private SheetFragment target;

  @UiThread
  public SheetFragment_ViewBinding(SheetFragment target, View source) {
    this.target = target;

    // The RecyclerView is looked up under the swipe_target id, the id the swipe layout's content
    // view carries.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
