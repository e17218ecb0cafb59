/*
 * Looks up ShowListFragment's swipe refresh layout and recycler view in the given root view and
 * stores them in the fragment's fields. unbind clears both fields and may run only once.
 */
package com.solvovio.client.module.teacher.lesson;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ShowListFragment_ViewBinding implements Unbinder {
  private ShowListFragment target;

  @UiThread
  public ShowListFragment_ViewBinding(ShowListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw IllegalStateException.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
