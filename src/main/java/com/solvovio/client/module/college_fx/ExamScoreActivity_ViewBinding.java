/*
 * Connects ExamScoreActivity's three view fields and its tv_go click handler to a root view. The
 * tv_go view is kept only so that unbind can detach its listener.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExamScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamScoreActivity target;

  private View tvGoView;

  public ExamScoreActivity_ViewBinding(ExamScoreActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExamScoreActivity_ViewBinding(final ExamScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_go is not stored as a field; it is looked up only to attach the click listener that calls
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExamScoreActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.tv_ranking = null;
    target.recyclerView = null;

    // Detaches the listener so the view no longer holds the activity through the anonymous class.
    tvGoView.setOnClickListener(null);
    tvGoView = null;

    super.unbind();
  }
}
