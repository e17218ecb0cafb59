/*
 * Binds the class-row views of StudentActivity.ViewHolder, which ClassAdapter uses for its
 * non-header rows, and nulls them in unbind.
 */
package com.solvovio.client.module.classroom.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class StudentActivity$ViewHolder_ViewBinding implements Unbinder {
  private StudentActivity.ViewHolder target;

  @UiThread
  public StudentActivity$ViewHolder_ViewBinding(StudentActivity.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when its id is absent or its view is of a different class, and it
    // names the field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // rootInfo is fetched as a plain View, so any view type satisfies it, and only the missing-id
    // check applies.
    target.rootInfo = Utils.findRequiredView(source, R.id.root_info, "field 'rootInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity.ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.tv_type = null;
    target.rootInfo = null;
  }
}
