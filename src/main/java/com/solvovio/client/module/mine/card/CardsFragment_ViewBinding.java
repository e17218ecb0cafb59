/*
 * Binds CardsFragment's swipeRefreshLayout and recyclerView to views under the given source view
 * and clears them on unbind. It implements Unbinder directly, so unbind clears only these two
 * fields.
 */
package com.solvovio.client.module.mine.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CardsFragment_ViewBinding implements Unbinder {
  private CardsFragment target;

  public CardsFragment_ViewBinding(CardsFragment target, View source) {
    this.target = target;

    // Fails if source lacks the id or the view there has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardsFragment target = this.target;
    // A second unbind throws because target is already null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

  }
}
