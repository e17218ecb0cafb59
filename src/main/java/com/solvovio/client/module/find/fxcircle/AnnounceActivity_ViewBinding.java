/*
 * Connects AnnounceActivity's input field and confirm button to a layout. The one-argument
 * constructor uses the window's decor view. The other constructor finds the required et_input and
 * puts a debouncing click listener on bt_confirm that forwards to target.onClick. unbind clears
 * the field and the listener, and throws if called again.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AnnounceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnnounceActivity target;

  private View confirmView;

  public AnnounceActivity_ViewBinding(AnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    View view;
    // The button is required only for its click method, so no activity field receives it.
    // confirmView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnnounceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
