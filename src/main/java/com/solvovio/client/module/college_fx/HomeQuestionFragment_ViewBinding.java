/*
 * Looks up HomeQuestionFragment's swipe layout and list in the inflated root and assigns them to
 * its fields, then clears those fields on unbind. The constructor has to run before the fragment's
 * initData reads these fields.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class HomeQuestionFragment_ViewBinding implements Unbinder {
  private HomeQuestionFragment target;

  public HomeQuestionFragment_ViewBinding(HomeQuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeQuestionFragment target = this.target;
    // Unbinding is single-use. target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
