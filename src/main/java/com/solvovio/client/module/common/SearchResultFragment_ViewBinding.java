/*
 * Looks up the fragment's tag row and result list in the given view and stores them on the
 * fragment. Both ids are required, so a layout missing either one makes construction throw.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds SearchResultFragment's views from the layout; unbind() undoes every assignment made here.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    SearchResultFragment target = this.target;
    // Because target is cleared here, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tag = null;
    target.rv_list = null;
  }
}
