/*
 * Connects a level-one row holder of PopClassType to its child views. The constructor looks up the
 * name text and the divider line by id in the row's view. unbind clears both fields and drops the
 * holder reference.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopClassType$Level1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private PopClassType.Level1Adapter.ViewHolder target;

  @UiThread
  public PopClassType$Level1Adapter$ViewHolder_ViewBinding(PopClassType.Level1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopClassType.Level1Adapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.v_line = null;
  }
}
