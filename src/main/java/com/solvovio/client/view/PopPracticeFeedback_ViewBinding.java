/*
 * Finds tv_title, tv_sub_title and rv_feedback by id in the inflated view and assigns them to a
 * PopPracticeFeedback's fields. It throws, naming the field, when an id is missing or the view
 * type differs. unbind() nulls the fields, and calling it again throws because target is already
 * cleared.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeFeedback_ViewBinding implements Unbinder {
  private PopPracticeFeedback target;

  @UiThread
  public PopPracticeFeedback_ViewBinding(PopPracticeFeedback target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.rv_feedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rv_feedback'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopPracticeFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
    target.rv_feedback = null;
  }
}
