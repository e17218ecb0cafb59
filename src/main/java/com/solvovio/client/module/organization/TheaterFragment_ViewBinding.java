/*
 * Connects TheaterFragment's recyclerView and swipeRefreshLayout to views found under a given
 * root, which is the view the fragment passes to ButterKnife.bind in onCreateView. There is only
 * one constructor, because a fragment has no window of its own to search. unbind sets both fields
 * to null, and a subclass that overrides it must call it.
 */
package com.solvovio.client.module.organization;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TheaterFragment_ViewBinding implements Unbinder {
  private TheaterFragment target;

  @UiThread
  public TheaterFragment_ViewBinding(TheaterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheaterFragment target = this.target;
    // unbind may run once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
