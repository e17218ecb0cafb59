/*
 * Looks up ExamActivity's title, index, total, two content containers, progress bar and next
 * button in a view tree and stores them on the activity. unbind nulls every field set here,
 * detaches the listener and then releases the base binding. unbind can run only once.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds ExamActivity's views. btn_next is both a field and the only click target, and its
 * clicks reach onClick through DebouncingOnClickListener.
 */
public class ExamActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ExamActivity target;

  private View nextView;

  public ExamActivity_ViewBinding(ExamActivity target) {
    // Binds against the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    // The base class binds its own views first; unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from the tree or the view has
    // another type, so a layout that drops one of these ids fails at binding time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_questions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'll_questions'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    // Kept so unbind can detach the listener.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // A second unbind throws here, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_index = null;
    target.tv_total = null;
    target.ll_title = null;
    target.ll_questions = null;
    target.progress_bar = null;
    target.btn_next = null;

    // Uses nextView, not target.btn_next, because the activity's field was nulled just above.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
