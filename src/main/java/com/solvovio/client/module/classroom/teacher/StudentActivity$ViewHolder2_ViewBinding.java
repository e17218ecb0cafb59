/*
 * Fills the five comment-row view fields of a StudentActivity.ViewHolder2 from its item view and
 * nulls them again in unbind. StudentActivity's holder reaches this class through
 * ButterKnife.bind, and only for non-header rows. unbind may run once per binding.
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

public class StudentActivity$ViewHolder2_ViewBinding implements Unbinder {
  private StudentActivity.ViewHolder2 target;

  @UiThread
  public StudentActivity$ViewHolder2_ViewBinding(StudentActivity.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name goes into that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentS = Utils.findRequiredViewAsType(source, R.id.tv_comment_s, "field 'tvCommentS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity.ViewHolder2 target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than null the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAuthor = null;
    target.rbStudent = null;
    target.tvTime = null;
    target.tvCommentS = null;
  }
}
