/*
 * Binds CourseDetailActivity's views from a root view into its fields and sends clicks on the
 * add-to-practice button and the description-more row to the activity's onClick; unbind undoes
 * both. The constructor needs the activity's layout already inflated, because each lookup is
 * required and ButterKnife's Utils fails when an id is missing from the source view. unbind may
 * run once per binding.
 */
package com.solvovio.client.module.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailActivity target;

  /**
   * The click-target views are kept here only so unbind can detach their listeners, since the
   * activity has no fields for them.
   */
  private View btnAddToPracticeView;

  private View llDescMoreView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_class_hour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tv_class_hour'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_add_to_practice, "method 'onClick'");
    btnAddToPracticeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has finished
    // dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_more, "method 'onClick'");
    llDescMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind hits the check above and throws
    // instead of touching views that are already null.
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_num = null;
    target.tv_class_hour = null;
    target.tv_duration = null;
    target.iv_bg = null;
    target.rv_course = null;

    btnAddToPracticeView.setOnClickListener(null);
    btnAddToPracticeView = null;
    llDescMoreView.setOnClickListener(null);
    llDescMoreView = null;

    // The base binding is released last, after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
