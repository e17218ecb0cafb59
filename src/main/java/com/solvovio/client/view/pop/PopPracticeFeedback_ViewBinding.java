/*
 * Finds tv_title, tv_sub_title and rv_feedback in the feedback layout and stores them in the
 * popup's fields, throwing if one is missing or of the wrong type. unbind nulls them and throws if
 * it is called a second time.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPracticeFeedback_ViewBinding implements Unbinder {
  private PopPracticeFeedback target;

  public PopPracticeFeedback_ViewBinding(PopPracticeFeedback target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.rv_feedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rv_feedback'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopPracticeFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
    target.rv_feedback = null;
  }
}
