/*
 * Wires MyStudyApprove1Activity to its layout by finding three clickable views and giving each a
 * debounced listener that forwards to the activity's onClick; no view is stored in an activity
 * field. unbind clears the listeners and the target, and it throws if called a second time.
 */
package com.solvovio.client.module.college_v2;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MyStudyApprove1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private MyStudyApprove1Activity target;

  private View viewStudent;

  private View viewParent;

  private View viewGoAround;

  @UiThread
  public MyStudyApprove1Activity_ViewBinding(MyStudyApprove1Activity target) {
    // The window's decor view serves as the root, so lookups search the whole activity tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyApprove1Activity_ViewBinding(final MyStudyApprove1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_student, "method 'onClick'");
    viewStudent = view;
    // Debouncing lets only one click through when taps come faster than the listener's reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parent, "method 'onClick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_around, "method 'onClick'");
    viewGoAround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStudyApprove1Activity target = this.target;
    // A null target means unbind has already run, so a repeated call fails fast instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
    viewGoAround.setOnClickListener(null);
    viewGoAround = null;

    super.unbind();
  }
}
