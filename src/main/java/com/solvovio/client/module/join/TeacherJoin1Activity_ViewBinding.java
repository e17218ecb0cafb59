/*
 * Binds the greeting TextView, the read CheckBox and the submit Button into TeacherJoin1Activity
 * and routes submit and agreement clicks to its onClick through debouncing listeners. It builds on
 * BaseActivity_ViewBinding, whose bindings are made first and released last. unbind nulls the
 * activity's fields, detaches the listeners and throws if called a second time.
 */
package com.solvovio.client.module.join;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TeacherJoin1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherJoin1Activity target;

  private View viewBtnSubmit;
  private View viewTvAgreement;

  @UiThread
  public TeacherJoin1Activity_ViewBinding(TeacherJoin1Activity target) {
    // The decor view is the lookup root, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherJoin1Activity_ViewBinding(final TeacherJoin1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cb_read = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cb_read'", CheckBox.class);
    // One lookup serves both the field and the listener; castView fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // tv_agreement gets only a listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewTvAgreement = view;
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
    TeacherJoin1Activity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no views after unbinding.
    target.tv_name = null;
    target.cb_read = null;
    target.btn_submit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;

    // Called after this class's own cleanup.
    super.unbind();
  }
}
