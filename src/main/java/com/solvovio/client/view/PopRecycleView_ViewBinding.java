/*
 * ButterKnife binding for PopRecycleView: the constructor finds four views in source by id and
 * assigns them to the target's fields, and unbind sets those same fields back to null, once.
 */
package com.solvovio.client.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds PopRecycleView's views from the layout; unbind() undoes every assignment made here.
 */
public class PopRecycleView_ViewBinding implements Unbinder {
  private PopRecycleView target;

  @UiThread
  public PopRecycleView_ViewBinding(final PopRecycleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ibtn_close = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibtn_close'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    PopRecycleView target = this.target;
    // A second unbind fails fast, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.ibtn_close = null;
    target.recyclerView = null;
  }
}
