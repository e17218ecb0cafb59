/*
 * Looks up the status text and the ok button in a view tree and stores both on
 * ApproveStudentFinishActivity. Debounced clicks of the button go to its onClick. unbind clears
 * the fields, detaches the listener and then releases the base binding.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds the state text and the button of ApproveStudentFinishActivity.
 */
public class ApproveStudentFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApproveStudentFinishActivity target;

  /**
   * The same view as btn_ok, kept here so unbind can still detach the listener after the
   * activity's field has been nulled.
   */
  private View viewOk;

  public ApproveStudentFinishActivity_ViewBinding(ApproveStudentFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApproveStudentFinishActivity_ViewBinding(final ApproveStudentFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The button is looked up once and used both as a field and as the click source; castView
    // rejects it if the view under btn_ok is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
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
    ApproveStudentFinishActivity target = this.target;
    // Throws on a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.btn_ok = null;

    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
