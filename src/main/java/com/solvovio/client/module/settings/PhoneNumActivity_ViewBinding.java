/*
 * Butter Knife binding for PhoneNumActivity. It binds tv_phone and sends debounced taps on
 * btn_change to onClick. unbind clears both and may run only once.
 */
package com.solvovio.client.module.settings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PhoneNumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneNumActivity target;

  /**
   * Only the button is kept, because its listener must be removed in unbind.
   */
  private View btnChangeView;

  @UiThread
  public PhoneNumActivity_ViewBinding(PhoneNumActivity target) {
    // Uses the decor view as the lookup root for the activity's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumActivity_ViewBinding(final PhoneNumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails immediately, naming the field, if the layout has no TextView with this id.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.tv_phone = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    super.unbind();
  }
}
