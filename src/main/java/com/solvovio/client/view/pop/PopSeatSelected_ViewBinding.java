/*
 * Binds PopSeatSelected's recyclerView, tv_title and v_close fields to views in its inflated
 * layout and routes v_close taps to the target's onClick. It runs inside ButterKnife.bind, and
 * unbind reverses both the field assignments and the click listener.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSeatSelected_ViewBinding implements Unbinder {
  private PopSeatSelected target;

  private View view7f09082c;

  public PopSeatSelected_ViewBinding(final PopSeatSelected target, View source) {
    this.target = target;

    // The required lookups fail when a view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // v_close is kept as a plain View, so any view type with this id satisfies the binding.
    view = Utils.findRequiredView(source, R.id.v_close, "field 'v_close' and method 'onClick'");
    target.v_close = view;
    view7f09082c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopSeatSelected target = this.target;
    // Clearing target first makes a repeated unbind fail instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.v_close = null;

    view7f09082c.setOnClickListener(null);
    view7f09082c = null;
  }
}
