/*
 * Binds the two RecyclerView fields of a PopClassType to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor fills both fields at once, and unbind may run
 * only once per binding.
 */
package com.solvovio.client.view.pop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopClassType_ViewBinding implements Unbinder {
  private PopClassType target;

  public PopClassType_ViewBinding(PopClassType target, View source) {
    this.target = target;

    target.rv_level_1 = Utils.findRequiredViewAsType(source, R.id.rv_level_1, "field 'rv_level_1'", RecyclerView.class);
    target.rv_level_2 = Utils.findRequiredViewAsType(source, R.id.rv_level_2, "field 'rv_level_2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopClassType target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_level_1 = null;
    target.rv_level_2 = null;
  }
}
