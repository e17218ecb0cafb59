/*
 * Fills the four view fields of one PayBackActivity.ViewHolder from its item view and nulls them
 * again on unbind; no click listeners are attached here, because the adapter sets item clicks.
 * Each lookup throws if the id is missing or the view has another type.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PayBackActivity$ViewHolder_ViewBinding implements Unbinder {
  private PayBackActivity.ViewHolder target;

  @UiThread
  public PayBackActivity$ViewHolder_ViewBinding(PayBackActivity.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBackActivity.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
