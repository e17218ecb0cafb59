/*
 * Connects a ClassFragment to its list, pull-to-load container, empty-state text and empty-state
 * row inside the given view, and releases them in unbind. Each binding can be unbound once; after
 * that unbind throws because target has been cleared.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class MyOrderActivity$ClassFragment_ViewBinding implements Unbinder {
  private MyOrderActivity.ClassFragment target;

  @UiThread
  public MyOrderActivity$ClassFragment_ViewBinding(MyOrderActivity.ClassFragment target, View source) {
    this.target = target;
    // The recyclerView field is found under the id swipe_target, not an id named after the field,
    // so renaming that id in the layout breaks this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity.ClassFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling the fields drops the fragment's references to these views.
      this.target = null;
      target.recyclerView = null;
      target.swipeToLoadLayout = null;
      target.tvEmpty = null;
      target.rootEmpty = null;
    }
  }
}
