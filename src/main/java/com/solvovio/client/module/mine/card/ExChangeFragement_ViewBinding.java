/*
 * Connects ExChangeFragement's five @BindView fields to views in the inflated layout and routes
 * clicks on btn_exchange to Oncliclk. The button is kept in btnExchangeView so unbind can remove
 * the listener set on it. unbind nulls every field it filled and refuses a second call.
 */
package com.solvovio.client.module.mine.card;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ExChangeFragement_ViewBinding implements Unbinder {
  private ExChangeFragement target;

  private View btnExchangeView;

  public ExChangeFragement_ViewBinding(final ExChangeFragement target, View source) {
    this.target = target;

    target.header_exchange = Utils.findRequiredViewAsType(source, R.id.header_exchange, "field 'header_exchange'", LinearLayout.class);
    target.edit_exchange_code = Utils.findRequiredViewAsType(source, R.id.edit_exchange_code, "field 'edit_exchange_code'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view_content = Utils.findRequiredView(source, R.id.view_content, "field 'view_content'");
    View view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'Oncliclk'");
    btnExchangeView = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat taps before they reach
    // Oncliclk.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Oncliclk(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExChangeFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_exchange = null;
    target.edit_exchange_code = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.view_content = null;

    // Clearing the listener drops the anonymous class's captured reference to target, which would
    // otherwise stay reachable through the button after unbind.
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
