/*
 * Connects ExamFinishActivity's annotated fields and onClick method to views in a given root view.
 * The constructor looks up each required id, casts it, and stores it on the target. It keeps the
 * two button views so that unbind can remove their listeners and clear every field.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExamFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can reach the activity's fields; it is nulled on unbind to mark the
   * binding as cleared.
   */
  private ExamFinishActivity target;

  private View btnGoView;

  private View btnBackView;

  public ExamFinishActivity_ViewBinding(ExamFinishActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamFinishActivity_ViewBinding(final ExamFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is a required one, so a layout missing any of these ids fails at bind time
    // rather than later.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tv_wrong'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.ll_result_num = Utils.findRequiredViewAsType(source, R.id.ll_result_num, "field 'll_result_num'", LinearLayout.class);
    target.tv_result_content = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tv_result_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    // Both buttons forward to the same onClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExamFinishActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.tv_total = null;
    target.tv_right = null;
    target.tv_wrong = null;
    target.ll_score = null;
    target.tv_result_title = null;
    target.ll_result_num = null;
    target.tv_result_content = null;
    target.btn_go = null;
    target.btn_back = null;

    // Removing the listeners drops the references back to the activity held by the anonymous
    // listener classes.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    super.unbind();
  }
}
