/*
 * Binds the three views of a bank card row onto BankActivity.ViewHolder; ButterKnife.bind(this,
 * itemView) in that holder resolves to this class, and only card rows (view type 2) call it.
 * unbind nulls the fields and throws if called twice; it has no superclass binding to release.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class BankActivity$ViewHolder_ViewBinding implements Unbinder {
  private BankActivity.ViewHolder target;

  @UiThread
  public BankActivity$ViewHolder_ViewBinding( BankActivity.ViewHolder target,  View source) {
    this.target = target;

    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bank = null;
    target.tv_bank = null;
    target.tv_unbind = null;
  }
}
