/*
 * Binds AccountNewActivity's balance text and recharge list, and sends taps on its recharge button
 * to the activity's onClick, after the base class has done its own binding. unbind clears these,
 * removes the listener and ends with the base.
 */
package com.solvovio.client.module.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AccountNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountNewActivity target;

  private View rechargeView;

  public AccountNewActivity_ViewBinding(AccountNewActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AccountNewActivity_ViewBinding(final AccountNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.rv_recharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'rv_recharge'", RecyclerView.class);
    // The button is kept in rechargeView only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountNewActivity target = this.target;
    // A second call throws instead of reaching rechargeView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.rv_recharge = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;

    super.unbind();
  }
}
