/*
 * Binds AddAddressActivity's views: it finds the required EditText and TextView in the source
 * view, stores them in the activity fields, and attaches a debounced click on tv_address that
 * calls address(). unbind releases the fields and the listener and must run only once.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddAddressActivity target;

  private View addressView;

  @UiThread
  public AddAddressActivity_ViewBinding( AddAddressActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding( final AddAddressActivity target,  View source) {
    super(target, source);

    this.target = target;

    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // A single lookup serves both the tv_address field and its click handler, so the view is kept
    // in addressView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'address'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.address();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address = null;
    target.tv_address = null;

    addressView.setOnClickListener(null);
    addressView = null;

    super.unbind();
  }
}
