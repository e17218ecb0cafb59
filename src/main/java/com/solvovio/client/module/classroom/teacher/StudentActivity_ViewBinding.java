/*
 * Looks up the student screen's avatar, sex icon, time label, SwipeToLoadLayout, RecyclerView and
 * empty label under source and stores them in its fields; no click targets are wired. Each lookup
 * fails if its view is absent or of another type. unbind clears every field once and throws if
 * called again.
 */
package com.solvovio.client.module.classroom.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class StudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentActivity target;


  public StudentActivity_ViewBinding(StudentActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentActivity_ViewBinding(final StudentActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The RecyclerView is found under R.id.swipe_target.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.ivAvatar = null;
    target.swipeToLoadLayout = null;
    target.ivSex = null;
    target.tvTime = null;
    target.swipeTarget = null;
    target.rootEmpty = null;


    super.unbind();
  }
}
