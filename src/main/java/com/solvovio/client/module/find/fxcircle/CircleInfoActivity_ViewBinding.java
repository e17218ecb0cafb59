/*
 * Connects CircleInfoActivity to its layout. The constructor finds the two text fields and the
 * avatar image by id and stores them in the activity's fields. It also routes clicks on the avatar
 * row to the activity's onClick through a debouncing listener. unbind reverses this by clearing
 * those fields and the listener, and it may run only once per binding.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleInfoActivity target;

  private View avatarView;

  public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
    // With no source view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", EditText.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    View view;
    // The row is kept in avatarView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleInfoActivity target = this.target;
    // Nulling target here makes a second unbind call fail at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_slogan = null;
    target.iv_avatar = null;

    avatarView.setOnClickListener(null);
    avatarView = null;

    // The base class is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
