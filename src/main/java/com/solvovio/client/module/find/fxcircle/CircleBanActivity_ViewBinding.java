/*
 * Connects CircleBanActivity's rv_member field to its view and clears it again on unbind; the
 * one-argument constructor binds against the activity's decor view.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleBanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleBanActivity target;

  public CircleBanActivity_ViewBinding(CircleBanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleBanActivity_ViewBinding(CircleBanActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at construction when the layout has no rv_member view or that view is not a
    // RecyclerView.
    target.rv_member = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rv_member'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleBanActivity target = this.target;
    // target is nulled before the field, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_member = null;

    super.unbind();
  }
}
