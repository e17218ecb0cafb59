/*
 * Wires CircleCreateActivity's three views and its two click targets from the layout. The avatar
 * row and the submit button both call the same onClick, which tells them apart by view id. Their
 * views are kept so unbind can detach the listeners. unbind clears target first, so calling it
 * twice throws.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleCreateActivity target;

  /**
   * Remembered only so unbind can remove the listener set on it.
   */
  private View avatarView;

  private View submitView;

  public CircleCreateActivity_ViewBinding(CircleCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleCreateActivity_ViewBinding(final CircleCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at construction when the layout lacks the id or the view is of
    // another type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", EditText.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been let
    // through on the main thread, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_slogan = null;
    target.iv_avatar = null;

    // The listeners are removed so these views no longer reach the activity after unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
