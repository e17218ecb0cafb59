/*
 * Binds TeacherRecordFragment's two count views and routes clicks: the finance, finance-post and
 * QR buttons go to onClick, and btn_add goes to onClick2. It takes the fragment's inflated view as
 * the search root. The fragment undoes it by calling unbind from onDestroyView, and a second
 * unbind throws.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherRecordFragment_ViewBinding implements Unbinder {
  private TeacherRecordFragment target;
  /**
   * The four clicked views have no fields on the fragment, so they are kept here to remove their
   * listeners on unbind.
   */
  private View btnFinanceView;
  private View btnFinancePostView;
  private View btnQrView;
  private View btnAddView;

  @UiThread
  public TeacherRecordFragment_ViewBinding(TeacherRecordFragment target, View source) {
    this.target = target;

    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    View view;
    // Fails with the quoted method name if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_finance, "method 'onClick'");
    btnFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finance_post, "method 'onClick'");
    btnFinancePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr, "method 'onClick'");
    btnQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only btn_add goes to onClick2, so it skips the teacher-pass check made in onClick.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick2'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;

    // Removing the listeners drops their references to the fragment, which the views would
    // otherwise keep after unbind.
    btnFinanceView.setOnClickListener(null);
    btnFinanceView = null;
    btnFinancePostView.setOnClickListener(null);
    btnFinancePostView = null;
    btnQrView.setOnClickListener(null);
    btnQrView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
