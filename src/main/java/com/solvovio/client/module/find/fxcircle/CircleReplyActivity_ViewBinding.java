/*
 * Binds rv_circle of the reply activity to the view with that id in the source view, which by
 * default is the window's decor view. The base binding runs first. Unbind nulls the field and then
 * the base bindings, and a second unbind throws because target has already been cleared.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleReplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleReplyActivity target;

  public CircleReplyActivity_ViewBinding(CircleReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleReplyActivity_ViewBinding(CircleReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_circle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rv_circle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_circle = null;

    super.unbind();
  }
}
