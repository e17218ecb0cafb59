/*
 * Connects PopActorInfo's annotated fields to views in the inflated popup and sends clicks on the
 * close icon to its onClick; unbind reverses this. Every lookup is required, so a layout missing
 * any of these ids fails at bind time instead of leaving a null field.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopActorInfo_ViewBinding implements Unbinder {
  private PopActorInfo target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewIvClose;

  @UiThread
  public PopActorInfo_ViewBinding(PopActorInfo target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on close calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopActorInfo target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_desc = null;

    // The listener captured target, so detaching it drops that reference from the view.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
