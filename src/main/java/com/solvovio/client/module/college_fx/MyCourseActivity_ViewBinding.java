/*
 * Wires the course-schedule screen's views to its fields and routes clicks on the more-courses and
 * to-select views to the activity's onClick. It keeps both clicked views so that unbind can detach
 * their listeners. All lookups run once in the constructor; unbind nulls the fields and listeners
 * and then delegates to the base binding.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MyCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCourseActivity target;

  private View courseMoreView;

  private View toSelectView;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_week = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rv_week'", RecyclerView.class);
    target.rv_schedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rv_schedule'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_course_more, "field 'tv_course_more' and method 'onClick'");
    target.tv_course_more = Utils.castView(view, R.id.tv_course_more, "field 'tv_course_more'", TextView.class);
    courseMoreView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick, which applies
    // its own doubleClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is only looked up for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_to_select, "method 'onClick'");
    toSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week = null;
    target.rv_schedule = null;
    target.rv_recommend = null;
    target.ll_empty = null;
    target.tv_course_more = null;

    courseMoreView.setOnClickListener(null);
    courseMoreView = null;
    toSelectView.setOnClickListener(null);
    toSelectView = null;

    super.unbind();
  }
}
