/*
 * Connects CircleComplainActivity's rv_complain field to its view and clears it on unbind; the
 * one-argument constructor searches the activity's decor view.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleComplainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleComplainActivity target;

  public CircleComplainActivity_ViewBinding(CircleComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleComplainActivity_ViewBinding(CircleComplainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at construction when the layout has no rv_complain view or that view is not a
    // RecyclerView.
    target.rv_complain = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'rv_complain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleComplainActivity target = this.target;
    // target is cleared before the field, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_complain = null;

    super.unbind();
  }
}
