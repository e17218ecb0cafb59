/*
 * Connects ExamScoreRankingActivity's annotated view fields and the btn_go click handler to a root
 * view. The constructor looks up and stores each view. unbind clears them again and detaches the
 * button listener so the activity can be released.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class ExamScoreRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled on unbind so that a second unbind call can be detected.
   */
  private ExamScoreRankingActivity target;

  private View btnGoView;

  public ExamScoreRankingActivity_ViewBinding(ExamScoreRankingActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExamScoreRankingActivity_ViewBinding(final ExamScoreRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // All lookups are required; a layout lacking any of these ids fails while binding rather than
    // when the field is used.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rankping = Utils.findRequiredViewAsType(source, R.id.tv_rankping, "field 'tv_rankping'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    // The click is forwarded to the activity's onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // cv_mine is bound after btn_go; the order only matters in that a missing id fails at the
    // first absent lookup.
    target.cv_mine = Utils.findRequiredViewAsType(source, R.id.cv_mine, "field 'cv_mine'", CardView.class);
  }

  @Override
  public void unbind() {
    ExamScoreRankingActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.tv_name = null;
    target.tv_rankping = null;
    target.tv_score = null;
    target.btn_go = null;
    target.cv_mine = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    super.unbind();
  }
}
