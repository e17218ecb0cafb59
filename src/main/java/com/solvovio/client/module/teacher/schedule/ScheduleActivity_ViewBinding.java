/*
 * Binds ScheduleActivity's views and button clicks by id after the base binding runs. The
 * constructor looks up each required view and stores it in the matching activity field. It routes
 * clicks on ll_preview and ll_next to onClick through debounced listeners, and unbind reverses all
 * of this.
 */
package com.solvovio.client.module.teacher.schedule;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.solvovio.client.view.WrapContentHeightViewPager;

public class ScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScheduleActivity target;

  private View viewPreview;

  private View viewNext;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp_date = Utils.findRequiredViewAsType(source, R.id.vp_date, "field 'vp_date'", WrapContentHeightViewPager.class);
    target.rv_schedule_class = Utils.findRequiredViewAsType(source, R.id.rv_schedule_class, "field 'rv_schedule_class'", RecyclerView.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The button views are kept so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_preview, "method 'onClick'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // A second unbind throws. The fields and listeners are cleared before the base binding
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_date = null;
    target.rv_schedule_class = null;
    target.ll_load = null;
    target.tv_date = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    super.unbind();
  }
}
