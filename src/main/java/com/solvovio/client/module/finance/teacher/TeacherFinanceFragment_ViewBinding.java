/*
 * Binds two TextViews and a LinearLayout field of a TeacherFinanceFragment to views found under a
 * source view. It routes clicks on three views to the fragment's onClick2 or onClick through
 * debouncing listeners. The constructor keeps each clicked view so unbind can detach its listener
 * without looking it up again. unbind clears the fragment's fields and its own target first, so a
 * second call throws.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherFinanceFragment_ViewBinding implements Unbinder {
  private TeacherFinanceFragment target;

  /**
   * Held only so unbind can remove the listener; the first of these also backs target.btn_add.
   */
  private View viewBtnAdd;
  private View viewBtnFinance;
  private View viewBtnFinancePost;

  @UiThread
  public TeacherFinanceFragment_ViewBinding(final TeacherFinanceFragment target, View source) {
    this.target = target;

    View view;
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // One lookup serves both the btn_add field and its click listener; the description string is
    // what the failure message names if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick2'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", LinearLayout.class);
    viewBtnAdd = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick2(v);
          }
        });
    // btn_finance and btn_finance_post both call the same onClick, so the passed View is the only
    // thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_finance, "method 'onClick'");
    viewBtnFinance = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_finance_post, "method 'onClick'");
    viewBtnFinancePost = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFinanceFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.btn_add = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnFinance.setOnClickListener(null);
    viewBtnFinance = null;
    viewBtnFinancePost.setOnClickListener(null);
    viewBtnFinancePost = null;
  }
}
