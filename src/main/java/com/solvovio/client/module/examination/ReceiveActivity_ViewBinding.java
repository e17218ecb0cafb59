/*
 * Connects ReceiveActivity to its layout. The constructor looks up the WebView and the paper
 * button by id, and it registers debouncing click listeners on the paper button, the tip row and
 * the electronic button; all three forward to onViewClicked. The views that hold listeners are
 * kept in fields so that unbind can detach them. unbind clears the activity fields and the
 * listeners before the parent binding unbinds.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ReceiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReceiveActivity target;

  private View paperReceiveView;
  private View tipView;
  private View electronicReceiveView;

  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wvReceive = Utils.findRequiredViewAsType(source, R.id.wv_receive, "field 'wvReceive'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_paperReceive, "field 'btn_paperReceive' and method 'onViewClicked'");
    target.btn_paperReceive = Utils.castView(view, R.id.btn_paperReceive, "field 'btn_paperReceive'", Button.class);
    paperReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tip, "method 'onViewClicked'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_electronicReceive, "method 'onViewClicked'");
    electronicReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveActivity target = this.target;
    // A second call finds target null and throws, which marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvReceive = null;
    target.btn_paperReceive = null;

    paperReceiveView.setOnClickListener(null);
    paperReceiveView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    electronicReceiveView.setOnClickListener(null);
    electronicReceiveView = null;

    super.unbind();
  }
}
