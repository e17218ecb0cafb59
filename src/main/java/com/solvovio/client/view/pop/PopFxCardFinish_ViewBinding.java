/*
 * Binds a PopFxCardFinish to its layout: the money text, OK button and money row are looked up in
 * source and stored in the popup, and OK clicks pass through a debouncing listener to the popup's
 * onClick. unbind nulls those fields, removes the listener and throws if it has already run.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopFxCardFinish_ViewBinding implements Unbinder {
  private PopFxCardFinish target;

  private View tvOkView;

  public PopFxCardFinish_ViewBinding(final PopFxCardFinish target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    // A single lookup serves as both the tv_ok field, cast to TextView, and the view that gets the
    // click listener.
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopFxCardFinish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_ok = null;
    target.ll_money = null;

    // tvOkView is kept separately because the popup's own tv_ok has just been nulled.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
