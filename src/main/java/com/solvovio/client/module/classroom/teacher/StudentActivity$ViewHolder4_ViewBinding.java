/*
 * Binds the six item-row views of a StudentActivity.ViewHolder4 by id (icon, rating bar and four
 * texts) and nulls them again in unbind. It is reached through ButterKnife.bind in the holder's
 * constructor, which skips the header row type.
 */
package com.solvovio.client.module.classroom.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class StudentActivity$ViewHolder4_ViewBinding implements Unbinder {
  private StudentActivity.ViewHolder4 target;

  @UiThread
  public StudentActivity$ViewHolder4_ViewBinding(StudentActivity.ViewHolder4 target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, throws at this point, and the
    // message carries the quoted field name.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", RatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity.ViewHolder4 target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.rbLevel = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPrice = null;
  }
}
