/*
 * Binds three required TextViews from FinanceListActivity's layout into the activity's fields.
 * Clicks on each are sent to the activity's single onClick method through debouncing listeners.
 * The found views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields. The superclass binding is built first and released last, and unbind may run
 * only once.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class FinanceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinanceListActivity target;

  /**
   * Kept only so unbind can remove the click listeners; unbind nulls the activity's own fields
   * first.
   */
  private View auditView;
  private View successView;
  private View failsView;

  @UiThread
  public FinanceListActivity_ViewBinding(FinanceListActivity target) {
    // With no explicit source, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceListActivity_ViewBinding(final FinanceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent;
    // castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_audit, "field 'btnAudit' and method 'onClick'");
    target.btnAudit = Utils.castView(view, R.id.btn_audit, "field 'btnAudit'", TextView.class);
    auditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onClick'");
    target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fails, "field 'btnFails' and method 'onClick'");
    target.btnFails = Utils.castView(view, R.id.btn_fails, "field 'btnFails'", TextView.class);
    failsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAudit = null;
    target.btnSuccess = null;
    target.btnFails = null;

    auditView.setOnClickListener(null);
    auditView = null;
    successView.setOnClickListener(null);
    successView = null;
    failsView.setOnClickListener(null);
    failsView = null;

    super.unbind();
  }
}
