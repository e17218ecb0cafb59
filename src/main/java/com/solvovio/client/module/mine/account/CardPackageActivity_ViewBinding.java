/*
 * Binds CardPackageActivity's card image, status text and card list after the base class has bound
 * its views. There are no click handlers, so unbind only nulls the three fields before unbinding
 * the base.
 */
package com.solvovio.client.module.mine.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CardPackageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardPackageActivity target;

  public CardPackageActivity_ViewBinding(CardPackageActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CardPackageActivity_ViewBinding(CardPackageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv_cards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rv_cards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardPackageActivity target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_card = null;
    target.tv_status = null;
    target.rv_cards = null;

    super.unbind();
  }
}
