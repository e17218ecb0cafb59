/*
 * Finds cpb_play, tv_tip and tv_count in the inflated countdown layout and assigns them to the
 * popup's fields, throwing if any is missing or of another type. unbind nulls those fields and can
 * run once; a second call throws IllegalStateException.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.view.CustomCircleProgressBar;

public class PopPracticeCountDown_ViewBinding implements Unbinder {
  private PopPracticeCountDown target;

  public PopPracticeCountDown_ViewBinding(PopPracticeCountDown target, View source) {
    this.target = target;

    target.cpb_play = Utils.findRequiredViewAsType(source, R.id.cpb_play, "field 'cpb_play'", CustomCircleProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    PopPracticeCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpb_play = null;
    target.tv_tip = null;
    target.tv_count = null;
  }
}
