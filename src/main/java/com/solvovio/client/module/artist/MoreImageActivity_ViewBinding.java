/*
 * Binds the RecyclerView of MoreImageActivity into its recyclerView field and clears it on unbind.
 * Construction runs the base binding first. unbind throws IllegalStateException if the binding is
 * already cleared, clears the field and runs the base unbind last.
 */
package com.solvovio.client.module.artist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MoreImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreImageActivity target;

  public MoreImageActivity_ViewBinding(MoreImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreImageActivity_ViewBinding(MoreImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
