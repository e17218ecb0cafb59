/*
 * Binds TradeInfoActivity's title, amount and list views by id. unbind nulls them and may run only
 * once.
 */
package com.solvovio.client.module.mine.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TradeInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeInfoActivity target;

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target) {
    // The decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent or the view is of
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rv_info = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rv_info'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradeInfoActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.rv_info = null;

    super.unbind();
  }
}
