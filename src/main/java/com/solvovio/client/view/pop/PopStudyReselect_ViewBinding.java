/*
 * Binds PopStudyReselect to its layout: rv_reselect, title_text, left_icon and right_text are
 * stored on the target, and left_icon and btn_right route clicks to target.onClick through
 * debouncing listeners. left_icon is both a field and a click target, so it is found once and cast
 * to ImageView. unbind nulls the four fields, removes both listeners and throws if called again.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopStudyReselect_ViewBinding implements Unbinder {
  private PopStudyReselect target;

  /**
   * Held only so unbind can remove the listeners; btn_right has no field on the target.
   */
  private View leftIconView;

  private View btnRightView;

  public PopStudyReselect_ViewBinding(final PopStudyReselect target, View source) {
    this.target = target;

    View view;
    target.rv_reselect = Utils.findRequiredViewAsType(source, R.id.rv_reselect, "field 'rv_reselect'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'left_icon' and method 'onClick'");
    target.left_icon = Utils.castView(view, R.id.left_icon, "field 'left_icon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // right_text is a separate view from btn_right, which is the one that receives the clicks.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopStudyReselect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_reselect = null;
    target.title_text = null;
    target.left_icon = null;
    target.right_text = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
