/*
 * Connects NeedEvaluateFragment's swipeRefreshLayout and recyclerView fields to views under the
 * given source view, and releases them in unbind. Each lookup is required, so a layout that lacks
 * either id, or holds a view of another type under it, fails when binding.
 */
package com.solvovio.client.module.mine.evaluate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class NeedEvaluateFragment_ViewBinding implements Unbinder {
  private NeedEvaluateFragment target;

  @UiThread
  public NeedEvaluateFragment_ViewBinding(NeedEvaluateFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedEvaluateFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of its views once unbound.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
