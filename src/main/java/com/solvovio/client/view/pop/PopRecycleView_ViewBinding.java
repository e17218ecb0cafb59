/*
 * Fills a PopRecycleView's list, title, title bar and close button fields from the views of its
 * inflated layout. unbind nulls them again and can run only once. No click listeners are set here,
 * since the popup wires its close button itself.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopRecycleView_ViewBinding implements Unbinder {
  private PopRecycleView target;

  public PopRecycleView_ViewBinding(PopRecycleView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ibtn_close = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibtn_close'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PopRecycleView target = this.target;
    // The target is cleared first, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.rl_title = null;
    target.ibtn_close = null;
  }
}
