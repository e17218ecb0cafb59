/*
 * Binds RecordFragment's views from its inflated layout. Taps on the address label and the filter
 * button go to onClick(View), and taps on btn_add go to onViewClicked(). The clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind nulls the fragment's
 * fields first and then the listeners, and a second call throws.
 */
package com.solvovio.client.module.record;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  /**
   * Kept only so unbind can clear the listeners; btnAddView has no matching field on the fragment.
   */
  private View tvAddressView;

  private View btnFilterView;

  private View btnAddView;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // The address label and the filter button share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", TextView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws if the id is missing or has another view type, so fragment_record must
    // contain all of them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    // btn_add is bound only for its click and calls onViewClicked() without passing the view.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    // Nulling target on the first call makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.btnFilter = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tvEmpty = null;
    target.rootEmpty = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
