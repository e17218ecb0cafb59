/*
 * Connects TradeRecordActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor fills swipeRefreshLayout, recyclerView and ll_empty_view
 * and routes btn_right clicks to onClick; unbind clears those references and the listener, then
 * the base class's bindings.
 */
package com.solvovio.client.module.mine.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TradeRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeRecordActivity target;

  private View rightButtonView;

  public TradeRecordActivity_ViewBinding(TradeRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TradeRecordActivity_ViewBinding(final TradeRecordActivity activity, View source) {
    super(activity, source);
    this.target = activity;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain each of these views.
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    activity.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    // Kept so unbind can remove the listener.
    rightButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow one another too quickly
    // before passing one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TradeRecordActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_empty_view = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    super.unbind();
  }
}
