/*
 * Butter Knife binding for SettingsActivity. It binds the cache-size text and the logout button,
 * and sends debounced taps on the two account rows, the clear-cache row and logout to the single
 * onClick. unbind clears the fields and all four listeners and may run only once.
 */
package com.solvovio.client.module.settings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View rlAccountBindingView;

  private View rlAccountSafeView;

  private View rlClearCacheView;

  private View btnLogoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the decor view as root so the rows are found anywhere in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // btn_logout is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows have no fields; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.rl_account_binding, "method 'onClick'");
    rlAccountBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "method 'onClick'");
    rlAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind again throws.
    this.target = null;

    target.tv_cache_size = null;
    target.btn_logout = null;

    // All four listeners are removed, so no view keeps the activity alive.
    rlAccountBindingView.setOnClickListener(null);
    rlAccountBindingView = null;
    rlAccountSafeView.setOnClickListener(null);
    rlAccountSafeView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    super.unbind();
  }
}
