/*
 * Connects the sign-up-finished screen's three text views to its fields by looking each one up by
 * id in the given root view, and clears them again on unbind before handing off to the base
 * binding.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class LectureSignUpFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LectureSignUpFinishActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set.
   */
  public LectureSignUpFinishActivity_ViewBinding(LectureSignUpFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LectureSignUpFinishActivity_ViewBinding(LectureSignUpFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_speaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tv_speaker'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    LectureSignUpFinishActivity target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_speaker = null;
    target.tv_time = null;
    target.tv_address = null;

    super.unbind();
  }
}
