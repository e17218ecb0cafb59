/*
 * Binds a PopFxcMyCourseInfo to its layout: the title, state, content list and commit views are
 * looked up in source and stored in the popup, while the root and close views get debouncing
 * listeners that call the popup's onClick. unbind reverses this and throws on a second call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopFxcMyCourseInfo_ViewBinding implements Unbinder {
  private PopFxcMyCourseInfo target;

  private View rlRootView;

  private View ibtnCloseView;

  public PopFxcMyCourseInfo_ViewBinding(final PopFxcMyCourseInfo target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // tv_commit gets no listener here; setCommit attaches or clears its click handling later.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    View view;
    // rl_root and ibtn_close are only click targets, not popup fields, so they are held here until
    // unbind removes their listeners.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClick'");
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PopFxcMyCourseInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check instead of clearing views
    // again.
    this.target = null;

    target.tv_title = null;
    target.tv_state = null;
    target.ll_content = null;
    target.tv_commit = null;

    rlRootView.setOnClickListener(null);
    rlRootView = null;
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
  }
}
