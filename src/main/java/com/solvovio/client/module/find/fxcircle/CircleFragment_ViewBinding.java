/*
 * Wires a CircleFragment to its layout. The constructor finds the refresh layout, the my-circle
 * container and the two lists by id and stores them in the fragment's fields. It then gives four
 * text views a debouncing click listener that forwards to the fragment's onClick. The four clicked
 * views are also kept here so that unbind can detach their listeners. unbind clears the fragment's
 * fields and each listener, and a second call throws.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Held only so unbind can remove this view's listener; the other three view fields serve the
   * same purpose.
   */
  private View myCircleView;

  private View searchView;

  private View attentionView;

  private View replyView;

  /**
   * source is the root searched for each id; a required lookup throws if its id is missing, and
   * the quoted string names the field or method in that error.
   */
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.ll_my_circle = Utils.findRequiredViewAsType(source, R.id.ll_my_circle, "field 'll_my_circle'", LinearLayout.class);
    target.rv_my_circle = Utils.findRequiredViewAsType(source, R.id.rv_my_circle, "field 'rv_my_circle'", RecyclerView.class);
    target.rv_dynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'rv_dynamics'", RecyclerView.class);
    // The same local is reused for every clickable view, so each one is copied to its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_my_circle, "method 'onClick'");
    myCircleView = view;
    // DebouncingOnClickListener drops a repeat click that follows too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // Clearing target right after reading it is the guard: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.ll_my_circle = null;
    target.rv_my_circle = null;
    target.rv_dynamics = null;

    // Removing the listeners means the views no longer hold the inner listeners, which in turn
    // hold the fragment.
    myCircleView.setOnClickListener(null);
    myCircleView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
