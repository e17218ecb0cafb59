/*
 * Binds HomeSubjectFragment's seven view fields and its two click targets from the inflated root.
 * Taps on ll_score and tv_account both go to target.onClick, which tells them apart by view id.
 * The two clickable views are kept in fields so unbind can remove their listeners, and unbind also
 * nulls every bound field.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class HomeSubjectFragment_ViewBinding implements Unbinder {
  private HomeSubjectFragment target;

  private View llScoreView;

  private View tvAccountView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public HomeSubjectFragment_ViewBinding(final HomeSubjectFragment target, View source) {
    this.target = target;

    // view is reused as a temporary for each clickable view before it is stored in its own field.
    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    target.tv_score_total = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tv_score_total'", TextView.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.tv_level_text = Utils.findRequiredViewAsType(source, R.id.tv_level_text, "field 'tv_level_text'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    llScoreView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. This happens before the
    // fragment's own doubleClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSubjectFragment target = this.target;
    // Unbinding is single-use. target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_exam = null;
    target.tv_score_total = null;
    target.ll_level = null;
    target.tv_level_text = null;
    target.tv_level = null;

    // The listeners are removed, and the views released, so these views no longer hold listeners
    // that reference the fragment through target.
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
  }
}
