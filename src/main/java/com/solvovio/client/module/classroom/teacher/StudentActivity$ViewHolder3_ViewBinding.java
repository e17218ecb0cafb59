/*
 * Binds the eight finance-row views of a StudentActivity.ViewHolder3 by id (icon, texts and
 * progress bar) and releases them in unbind. The holder's constructor calls ButterKnife.bind only
 * for item rows, so the header's tab-button fields are never touched here. target is the only
 * state, and it links the two calls.
 */
package com.solvovio.client.module.classroom.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class StudentActivity$ViewHolder3_ViewBinding implements Unbinder {
  private StudentActivity.ViewHolder3 target;

  @UiThread
  public StudentActivity$ViewHolder3_ViewBinding(StudentActivity.ViewHolder3 target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first id that is missing or of the wrong type throws and
    // names its field, and no later field is set.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity.ViewHolder3 target = this.target;
    // Once target has been nulled, any further unbind call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSupport = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvStatus = null;
    target.tvTarget = null;
    target.tvNow = null;
    target.progressBar = null;
  }
}
