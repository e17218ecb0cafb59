/*
 * Connects PopConfirm's three text fields and routes clicks on the confirm and cancel views to its
 * onClick. All lookups are required and fail at bind time if an id is missing. unbind clears the
 * fields, detaches both click listeners and can run only once.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopConfirm_ViewBinding implements Unbinder {
  private PopConfirm target;

  private View confirmView;

  private View cancelView;

  public PopConfirm_ViewBinding(final PopConfirm target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    View view;
    // tv_confirm is both a field and a click target, so it is found once as a View and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel has no field, so only the click target is kept.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_content2 = null;
    target.tv_confirm = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are null.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
