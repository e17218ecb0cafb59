/*
 * Finds CourseListActivity's tab layout and course list in a root view and assigns them to the
 * activity's fields; no click listeners are bound. unbind nulls both fields and throws if the
 * bindings were already cleared.
 */
package com.solvovio.client.module.practice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseListActivity target;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_course = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tab_course'", TabLayout.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_course = null;
    target.rv_course = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
