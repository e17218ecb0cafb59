/*
 * Connects the grade detail activity to its layout. The constructor looks up each required view by
 * id and stores it in the matching activity field. It also gives the confirm button a debounced
 * listener that calls onViewClicked. unbind reverses this by clearing the fields and the listener,
 * then delegates to the base class.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

public class SubmitGradeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitGradeDetailActivity target;

  private View btnConfirmView;

  public SubmitGradeDetailActivity_ViewBinding(SubmitGradeDetailActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitGradeDetailActivity_ViewBinding(final SubmitGradeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.ed_evaluation = Utils.findRequiredViewAsType(source, R.id.ed_evaluation, "field 'ed_evaluation'", EditText.class);
    target.tvTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_total_grade, "field 'tvTotalGrade'", TextView.class);
    target.jzvdstd_pl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstd_pl'", JzvdStdPL.class);
    // The button is kept in a field only so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitGradeDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails with this exception instead of
    // clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.rvGrade = null;
    target.ed_evaluation = null;
    target.tvTotalGrade = null;
    target.jzvdstd_pl = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
