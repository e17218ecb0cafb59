/*
 * Connects MVFragment to its inflated layout: the constructor looks up both containers by id,
 * casting them to the field types, and wires both more buttons to the fragment's onClick, keeping
 * the button views so unbind can detach them.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class MVFragment_ViewBinding implements Unbinder {
  private MVFragment target;

  private View view2131296425;

  private View view2131296443;

  @UiThread
  public MVFragment_ViewBinding(final MVFragment target, View source) {
    this.target = target;

    View view;
    target.gridHotMv = Utils.findRequiredViewAsType(source, R.id.grid_hot_mv, "field 'gridHotMv'", GridLayout.class);
    target.gridNewestMv = Utils.findRequiredViewAsType(source, R.id.grid_newest_mv, "field 'gridNewestMv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hot_more, "method 'onClick'");
    view2131296425 = view;
    // The debouncing listener drops taps that come too soon after another, then passes the clicked
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_newest_more, "method 'onClick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MVFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind throw instead of touching views
    // already released.
    this.target = null;

    target.gridHotMv = null;
    target.gridNewestMv = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
