/*
 * Looks up cpb_play, tv_tip and tv_count by id in the inflated view and assigns them to a
 * PopPracticeCountDown's fields. It throws, naming the field, when an id is missing or the view
 * has another type. unbind() nulls those fields, and only its first call succeeds, since it clears
 * target.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeCountDown_ViewBinding implements Unbinder {
  private PopPracticeCountDown target;

  @UiThread
  public PopPracticeCountDown_ViewBinding(PopPracticeCountDown target, View source) {
    this.target = target;

    target.cpb_play = Utils.findRequiredViewAsType(source, R.id.cpb_play, "field 'cpb_play'", CustomCircleProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopPracticeCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpb_play = null;
    target.tv_tip = null;
    target.tv_count = null;
  }
}
