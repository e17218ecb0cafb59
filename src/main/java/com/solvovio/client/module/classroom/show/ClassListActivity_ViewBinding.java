/*
 * Connects ClassListActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the matching activity field and attaches click listeners on the two filter headers
 * that forward to onClick. unbind reverses these steps, clearing the fields and detaching the
 * listeners, and works only once per binding.
 */
package com.solvovio.client.module.classroom.show;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ClassListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassListActivity target;

  private View view2131297053;

  private View view2131296874;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_audience = Utils.findRequiredViewAsType(source, R.id.tv_audience, "field 'tv_audience'", TextView.class);
    // Each header view is also kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    view2131297053 = view;
    // The debouncing listener drops a rapid second tap instead of opening the dropdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audience, "method 'onClick'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassListActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_header = null;
    target.tv_sort = null;
    target.tv_audience = null;

    // Removing the listeners stops these views from calling onClick on an activity whose fields
    // are now null.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
