/*
 * Wires ApproveStudentActivity's name and phone fields and its ok button from a view tree, and
 * sends debounced clicks of the button to the activity's onClick. unbind undoes each assignment
 * and then hands over to the base binding, so the base class binds first and releases last.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds the two input fields and the next button of ApproveStudentActivity.
 */
public class ApproveStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApproveStudentActivity target;

  /**
   * Only this binding holds the ok button, because the activity has no field for it, and unbind
   * needs it to detach the listener.
   */
  private View viewOk;

  public ApproveStudentActivity_ViewBinding(ApproveStudentActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApproveStudentActivity_ViewBinding(final ApproveStudentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApproveStudentActivity target = this.target;
    // Target is cleared before anything else, so a second unbind throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;

    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
