/*
 * Binds AccountBindingActivity's two row containers on top of the base activity's bindings and
 * clears them in unbind, which can run only once.
 */
package com.solvovio.client.module.settings;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AccountBindingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountBindingActivity target;

  @UiThread
  public AccountBindingActivity_ViewBinding(AccountBindingActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindingActivity_ViewBinding(AccountBindingActivity target, View source) {
    // The base bindings come first, so base fields are ready before these.
    super(target, source);
    this.target = target;

    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.ll_order_way = Utils.findRequiredViewAsType(source, R.id.ll_order_way, "field 'll_order_way'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_register = null;
    target.ll_order_way = null;

    // Own fields are cleared before the base unbind runs.
    super.unbind();
  }
}
