/*
 * Fills the activity's RecyclerView and SwipeRefreshLayout fields from the views with matching ids
 * under a source view, after the base binding has run, and nulls them again on unbind before the
 * base unbind. Each lookup requires the view to exist with the expected type.
 */
package com.solvovio.client.mvp.welfare.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.mvp.BaseActivity_ViewBinding;

public class WelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelfareActivity target;

  public WelfareActivity_ViewBinding(WelfareActivity target) {
    // With no source given, the window's decor view is searched, so both ids must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A binding may be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
