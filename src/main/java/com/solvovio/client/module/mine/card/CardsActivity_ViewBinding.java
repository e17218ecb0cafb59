/*
 * Binds CardsActivity's magic_indicator and viewpager fields to views in its layout and clears
 * them on unbind, after which the base class's bindings are cleared too.
 */
package com.solvovio.client.module.mine.card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CardsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardsActivity target;

  public CardsActivity_ViewBinding(CardsActivity target) {
    // Searches for views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CardsActivity_ViewBinding(final CardsActivity target, View source) {
    super(target, source);
    this.target = target;

    // Fails if the layout lacks the id or the view there is not a MagicIndicator.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardsActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.magic_indicator = null;
    target.viewpager = null;

    super.unbind();
  }
}
