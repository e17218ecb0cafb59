/*
 * Binds WorksDetailFragment's tvIntroduction and wvDesc fields to the views with matching ids in
 * the source view, requiring each to exist with the expected type. unbind clears both fields and
 * drops the target. Calling unbind a second time throws IllegalStateException.
 */
package com.solvovio.client.mvp.activity.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class WorksDetailFragment_ViewBinding implements Unbinder {
  private WorksDetailFragment target;

  public WorksDetailFragment_ViewBinding(WorksDetailFragment target, View source) {
    this.target = target;

    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
  }

  @Override
  public void unbind() {
    WorksDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduction = null;
    target.wvDesc = null;
  }
}
