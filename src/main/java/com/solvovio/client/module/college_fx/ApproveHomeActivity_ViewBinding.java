/*
 * Wires three clickable views of ApproveHomeActivity: btn_student, btn_parent and tv_go_around.
 * Each gets its own debouncing listener, and all three forward to the activity's single onClick,
 * which tells them apart by view id. No view is stored on the activity; the three references are
 * kept here only so unbind can detach them.
 */
package com.solvovio.client.module.college_fx;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ApproveHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApproveHomeActivity target;

  private View viewBtnStudent;

  private View viewBtnParent;

  private View viewTvGoAround;

  @UiThread
  public ApproveHomeActivity_ViewBinding(ApproveHomeActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveHomeActivity_ViewBinding(ApproveHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source; the description string names the
    // bound method in that failure message.
    view = Utils.findRequiredView(source, R.id.btn_student, "method 'onClick'");
    viewBtnStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parent, "method 'onClick'");
    viewBtnParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_around, "method 'onClick'");
    viewTvGoAround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind; after the first one, target is null and the listeners are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity, so clearing it stops the view from calling into a released
    // activity.
    viewBtnStudent.setOnClickListener(null);
    viewBtnStudent = null;
    viewBtnParent.setOnClickListener(null);
    viewBtnParent = null;
    viewTvGoAround.setOnClickListener(null);
    viewTvGoAround = null;

    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
