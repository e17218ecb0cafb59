/*
 * Binds the web screen's WebView and agree button to the activity's fields, and sends clicks on
 * the agree and left buttons to its View(View) method, which branches on the view id. Both
 * clickable views are kept here so unbind can detach their listeners. unbind clears the fields,
 * throws if called a second time, and then lets the base class unbind.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class Web2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Web2Activity target;

  private View viewBtnAgree;

  private View viewBtnLeft;

  public Web2Activity_ViewBinding(Web2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Web2Activity_ViewBinding(final Web2Activity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'View'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.View(v);
      }
    });
    // The left button has no field on the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'View'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.View(v);
      }
    });
  }

  @Override
  public void unbind() {
    Web2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnAgree = null;

    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;

    super.unbind();
  }
}
