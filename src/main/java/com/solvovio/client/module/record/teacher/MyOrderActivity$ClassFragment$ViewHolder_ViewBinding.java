/*
 * Binds a ViewHolder's avatar image, author, time and tips text views and its time row from one
 * item view, and clears them again in unbind. The constructor must run before unbind, and unbind
 * works only once: a second call finds target null and throws IllegalStateException.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class MyOrderActivity$ClassFragment$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderActivity.ClassFragment.ViewHolder target;

  @UiThread
  public MyOrderActivity$ClassFragment$ViewHolder_ViewBinding(MyOrderActivity.ClassFragment.ViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails if an id is missing or the view is not of the given class, so
    // the item layout must hold all five ids with these types.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rootTime = Utils.findRequiredViewAsType(source, R.id.root_time, "field 'rootTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity.ClassFragment.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first makes any later unbind call take the already-cleared branch.
      this.target = null;
      target.ivAvatar = null;
      target.tvAuthor = null;
      target.tvTime = null;
      target.tvTips = null;
      target.rootTime = null;
    }
  }
}
