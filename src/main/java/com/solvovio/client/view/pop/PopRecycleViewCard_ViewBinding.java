/*
 * Connects a PopRecycleViewCard to the views of its inflated layout. The constructor looks up the
 * list and title by id, assigns them to the target's fields, and routes clicks on the close view
 * to the target's onClick. unbind releases those references once, and a second call throws.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopRecycleViewCard_ViewBinding implements Unbinder {
  private PopRecycleViewCard target;

  private View vCloseView;

  public PopRecycleViewCard_ViewBinding(PopRecycleViewCard target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onClick'");
    // The close view is kept so unbind can detach its click listener.
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopRecycleViewCard target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;

    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
