/*
 * Connects a level-two row holder of PopClassType to its child views. The constructor looks up the
 * title text and the GridLayout that Level2Adapter fills with check boxes. unbind clears both
 * fields and the holder reference, so the row views are no longer reachable through the holder.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopClassType$Level2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private PopClassType.Level2Adapter.ViewHolder target;

  @UiThread
  public PopClassType$Level2Adapter$ViewHolder_ViewBinding(
      PopClassType.Level2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.gv_types = Utils.findRequiredViewAsType(source, R.id.gv_types, "field 'gv_types'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopClassType.Level2Adapter.ViewHolder target = this.target;
    // A second unbind fails fast here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.gv_types = null;
  }
}
