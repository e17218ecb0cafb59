/*
 * Assigns PhotoViewActivity's tvInfo and contentView from the layout and forwards iv_close clicks
 * to its onClick through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the search root.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.solvovio.client.view.ViewPagerFixed;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds PhotoViewActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * iv_close has no field on the activity, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View viewIvClose;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewPagerFixed.class);
    // A layout without iv_close makes binding throw, just as a missing required field does.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.contentView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
