/*
 * Binds the teacher list's refresh layout and RecyclerView to their fields; no click targets are
 * wired. Each lookup fails if its view is absent, and unbind clears both fields once, throwing if
 * called again.
 */
package com.solvovio.client.module.classroom;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TeacherListActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherListActivityNew target;


  public TeacherListActivityNew_ViewBinding(TeacherListActivityNew target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherListActivityNew_ViewBinding(final TeacherListActivityNew target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherListActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;


    super.unbind();
  }
}
