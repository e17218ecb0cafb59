/*
 * Fills a coupon row holder's name, description and time text views from its row view, then clears
 * them on unbind. Unbind may run only once after construction.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CouponsActivity$CouponsFragment$ViewHolder_ViewBinding implements Unbinder {
  private CouponsActivity.CouponsFragment.ViewHolder holder;

  @UiThread
  public CouponsActivity$CouponsFragment$ViewHolder_ViewBinding(CouponsActivity.CouponsFragment.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
    // names the field in that error.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity.CouponsFragment.ViewHolder holder = this.holder;
    // A second unbind throws here because the holder reference is set to null just below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvDesc = null;
    holder.tvTime = null;
  }
}
