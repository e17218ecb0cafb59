/*
 * Binds the five view fields of a GiftActivity.ViewHolder by looking up each one by id in the row
 * view, and clears them again on unbind. Each lookup throws if the id is missing or the view is
 * not of the requested class, so every row layout used with this holder must contain all five
 * views.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class GiftActivity$ViewHolder_ViewBinding implements Unbinder {
  private GiftActivity.ViewHolder target;

  @UiThread
  public GiftActivity$ViewHolder_ViewBinding(GiftActivity.ViewHolder target, View source) {
    this.target = target;

    target.iv_headpic = Utils.findRequiredViewAsType(source, R.id.iv_headpic, "field 'iv_headpic'", ImageView.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null before clearing
    // its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headpic = null;
    target.iv_gift = null;
    target.tv_name = null;
    target.tv_gift = null;
    target.tv_time = null;
  }
}
