/*
 * Fills a TradingRecordActivity row holder's icon, title, time and amount views from the row view,
 * and clears them in unbind(). TradingRecordActivity.ViewHolder creates this binding through
 * ButterKnife.bind in its constructor; no listeners are involved.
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

public class TradingRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  private TradingRecordActivity.ViewHolder target;

  @UiThread
  public TradingRecordActivity$ViewHolder_ViewBinding(TradingRecordActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups are limited to the row view given as source, and each one throws if the id is
    // missing or the view has a different type.
    target.iv_trading = Utils.findRequiredViewAsType(source, R.id.iv_trading, "field 'iv_trading'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  /**
   * Throws on a second unbind(), because the first one nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    TradingRecordActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_trading = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
