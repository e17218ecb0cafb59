/*
 * Connects PopClassType to its two RecyclerViews. The constructor looks them up by id in the popup
 * content and assigns them to the popup's fields. unbind clears both fields, so the popup no
 * longer holds the lists after unbinding.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopClassType_ViewBinding implements Unbinder {
  private PopClassType target;

  @UiThread
  public PopClassType_ViewBinding(PopClassType target, View source) {
    this.target = target;

    target.rv_level_1 = Utils.findRequiredViewAsType(source, R.id.rv_level_1, "field 'rv_level_1'", RecyclerView.class);
    target.rv_level_2 = Utils.findRequiredViewAsType(source, R.id.rv_level_2, "field 'rv_level_2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopClassType target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_level_1 = null;
    target.rv_level_2 = null;
  }
}
