/*
 * Connects a history row holder to its views. The constructor looks up the info text and the
 * delete image inside the given row view and stores them on the holder. unbind later drops both
 * references.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class SearchClassActivity$View2Holder_ViewBinding implements Unbinder {
  private SearchClassActivity.View2Holder target;

  @UiThread
  public SearchClassActivity$View2Holder_ViewBinding(SearchClassActivity.View2Holder target,
      View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassActivity.View2Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.btnDel = null;
  }
}
