/*
 * Fills a RecordFragment.ViewHolder's six view fields from one list-item view and clears them
 * again in unbind, with no click bindings.
 */
package com.solvovio.client.module.record;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class RecordFragment$ViewHolder_ViewBinding implements Unbinder {
  private RecordFragment.ViewHolder target;

  @UiThread
  public RecordFragment$ViewHolder_ViewBinding(RecordFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so item_record must
    // contain all six views.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", RatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.rbLevel = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPrice = null;
  }
}
