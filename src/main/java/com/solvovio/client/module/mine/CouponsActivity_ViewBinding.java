/*
 * Connects the coupons screen's three tab buttons to the activity. It writes each button into its
 * field and routes its clicks to the activity's onClick, with the parent binding handling the base
 * screen's views first. Unbind detaches the click listeners, nulls the fields and then clears the
 * parent bindings. Unbind may run only once.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class CouponsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponsActivity target;

  private View viewBtnUnused;

  private View viewBtnDate;

  private View viewBtnUsed;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button is found, cast to TextView, kept for unbind, and given a debouncing listener
    // that forwards the click to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_unused, "field 'btnUnused' and method 'onClick'");
    target.btnUnused = Utils.castView(view, R.id.btn_unused, "field 'btnUnused'", TextView.class);
    viewBtnUnused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onClick'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", TextView.class);
    viewBtnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_used, "field 'btnUsed' and method 'onClick'");
    target.btnUsed = Utils.castView(view, R.id.btn_used, "field 'btnUsed'", TextView.class);
    viewBtnUsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnUnused = null;
    target.btnDate = null;
    target.btnUsed = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    viewBtnUnused.setOnClickListener(null);
    viewBtnUnused = null;
    viewBtnDate.setOnClickListener(null);
    viewBtnDate = null;
    viewBtnUsed.setOnClickListener(null);
    viewBtnUsed = null;

    // The parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
