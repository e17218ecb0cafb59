/*
 * Binds a PopFxCardCashCoupon to its layout: the constructor finds each required view in source,
 * assigns it to the popup's fields, and hooks the submit, share and close views to the popup's
 * single onClick through debouncing listeners. The three clickable views are kept here as well so
 * unbind can strip their listeners after it nulls the popup's fields. A missing id or a wrong view
 * type makes the constructor throw, and a second unbind throws because target is already null.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopFxCardCashCoupon_ViewBinding implements Unbinder {
  private PopFxCardCashCoupon target;

  /**
   * The clickable views are kept here because share and close have no popup field of their own,
   * and unbind needs all three to remove the listeners.
   */
  private View ivCloseView;

  private View tvSubmitView;

  private View tvShareView;

  public PopFxCardCashCoupon_ViewBinding(final PopFxCardCashCoupon target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    // tv_submit is both a field and a click target, so the one lookup is cast to TextView for the
    // field and also receives the listener.
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // Each listener forwards the clicked view to target.onClick, which tells the buttons apart by
    // id; debouncing drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PopFxCardCashCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_card_name = null;
    target.tv_value = null;
    target.tv_unit = null;
    target.tv_submit = null;
    target.iv_bg = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
