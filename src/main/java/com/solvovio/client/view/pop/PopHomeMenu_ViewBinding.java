/*
 * Connects a PopHomeMenu to its inflated content. The constructor looks up both menu views, stores
 * the message view in the target as a TextView, and routes clicks from both views to the target's
 * onClick through debouncing listeners. It keeps both views so that unbind can detach them later.
 * unbind works once; a second call throws because the target is cleared first.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopHomeMenu_ViewBinding implements Unbinder {
  private PopHomeMenu target;

  private View ibtnMsgView;

  private View ibtnScanView;

  public PopHomeMenu_ViewBinding(final PopHomeMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.ibtn_msg, "field 'ibtn_msg' and method 'onClick'");
    target.ibtn_msg = Utils.castView(view, R.id.ibtn_msg, "field 'ibtn_msg'", TextView.class);
    ibtnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan view is only wired for clicks and is never stored in the target.
    view = Utils.findRequiredView(source, R.id.ibtn_scan, "method 'onClick'");
    ibtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopHomeMenu target = this.target;
    // The target is nulled just below, so a repeated unbind reaches this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_msg = null;

    ibtnMsgView.setOnClickListener(null);
    ibtnMsgView = null;
    ibtnScanView.setOnClickListener(null);
    ibtnScanView = null;
  }
}
