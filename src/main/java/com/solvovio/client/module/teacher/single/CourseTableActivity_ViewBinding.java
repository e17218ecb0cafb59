/*
 * Connects CourseTableActivity's annotated fields to views found under a given root and routes the
 * btn_right click to its onClick; unbind undoes both. The base class binding runs first in the
 * constructor and last in unbind.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class CourseTableActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseTableActivity target;

  private View btnRightView;

  @UiThread
  public CourseTableActivity_ViewBinding(CourseTableActivity target) {
    // With only the activity given, the window's decor view is the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTableActivity_ViewBinding(final CourseTableActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has another type, so the
    // layout must hold all of these views.
    target.rl_table = Utils.findRequiredViewAsType(source, R.id.rl_table, "field 'rl_table'", RelativeLayout.class);
    target.ll_table = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'll_table'", LinearLayout.class);
    target.tv_week0 = Utils.findRequiredViewAsType(source, R.id.tv_week0, "field 'tv_week0'", TextView.class);
    target.tv_week1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'tv_week1'", TextView.class);
    target.tv_week2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'tv_week2'", TextView.class);
    target.tv_week3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'tv_week3'", TextView.class);
    target.tv_week4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'tv_week4'", TextView.class);
    target.tv_week5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'tv_week5'", TextView.class);
    target.tv_week6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'tv_week6'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseTableActivity target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_table = null;
    target.ll_table = null;
    target.tv_week0 = null;
    target.tv_week1 = null;
    target.tv_week2 = null;
    target.tv_week3 = null;
    target.tv_week4 = null;
    target.tv_week5 = null;
    target.tv_week6 = null;

    // Removing the listener drops the click closure that holds the activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    super.unbind();
  }
}
