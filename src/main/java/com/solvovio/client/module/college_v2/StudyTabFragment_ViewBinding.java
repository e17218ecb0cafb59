/*
 * Looks up the fragment's swipe-refresh layout and list by id under the given root view and stores
 * them in the fragment's fields. The caller supplies that root view. unbind sets both fields back
 * to null.
 */
package com.solvovio.client.module.college_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Butter Knife binding for StudyTabFragment's two views.
 */
public class StudyTabFragment_ViewBinding implements Unbinder {
  private StudyTabFragment target;

  public StudyTabFragment_ViewBinding(StudyTabFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyTabFragment target = this.target;
    // Unbinding twice throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
