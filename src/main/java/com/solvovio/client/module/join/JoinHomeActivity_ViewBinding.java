/*
 * Connects clicks on the three join entries of JoinHomeActivity to its onClick through debouncing
 * listeners, on top of what BaseActivity_ViewBinding binds. The one-argument constructor uses the
 * window's decor view as the root for lookups. unbind detaches its own listeners before handing
 * over to the base class, and it throws if it is called twice.
 */
package com.solvovio.client.module.join;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class JoinHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinHomeActivity target;

  private View viewTeacherJoin;
  private View viewOrgJoin;
  private View viewGroupJoin;

  @UiThread
  public JoinHomeActivity_ViewBinding(JoinHomeActivity target) {
    // The decor view is the root, so the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinHomeActivity_ViewBinding(final JoinHomeActivity target, View source) {
    // The base class binds its own views before this class adds the click listeners.
    super(target, source);

    this.target = target;

    View view;
    // Fails with this description if the layout has no such id; no field is set, only the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_teacher_join, "method 'onClick'");
    viewTeacherJoin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_org_join, "method 'onClick'");
    viewOrgJoin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_group_join, "method 'onClick'");
    viewGroupJoin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    JoinHomeActivity target = this.target;
    // A second unbind call fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTeacherJoin.setOnClickListener(null);
    viewTeacherJoin = null;
    viewOrgJoin.setOnClickListener(null);
    viewOrgJoin = null;
    viewGroupJoin.setOnClickListener(null);
    viewGroupJoin = null;

    // Runs last, after this class's listeners are removed.
    super.unbind();
  }
}
