/*
 * Resolves the six profile text views of TeacherInfoFragment from a view tree into the fragment's
 * fields and nulls them on unbind. Every lookup is required: a missing id, or a view that is not a
 * TextView, stops binding with an exception naming the field. unbind() may run once, because
 * clearing target first makes a second call throw.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
  private TeacherInfoFragment target;

  @UiThread
  public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
    this.target = target;

    target.tv_colleges = Utils.findRequiredViewAsType(source, R.id.tv_colleges, "field 'tv_colleges'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_master = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tv_master'", TextView.class);
    target.tv_honors = Utils.findRequiredViewAsType(source, R.id.tv_honors, "field 'tv_honors'", TextView.class);
    target.tv_teach_idea = Utils.findRequiredViewAsType(source, R.id.tv_teach_idea, "field 'tv_teach_idea'", TextView.class);
    target.tv_teacher_year = Utils.findRequiredViewAsType(source, R.id.tv_teacher_year, "field 'tv_teacher_year'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for nulling its fields after this.target is
    // cleared.
    TeacherInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields set in the constructor are cleared.
    target.tv_colleges = null;
    target.tv_major = null;
    target.tv_master = null;
    target.tv_honors = null;
    target.tv_teach_idea = null;
    target.tv_teacher_year = null;
  }
}
