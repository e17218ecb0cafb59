/*
 * Binds AddressActivity's views: it finds the required RecyclerView and empty-state layout in the
 * source view, and attaches a debounced click on btn_add that calls addAddress(). The add button
 * is kept only so unbind can detach its listener; unbind clears the fields and listener, and a
 * second unbind throws.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  private View addButton;

  @UiThread
  public AddressActivity_ViewBinding( AddressActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding( final AddressActivity target,  View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    View view;
    // btn_add is bound only for its click method, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addAddress'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // The cleared target reference is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootEmpty = null;

    addButton.setOnClickListener(null);
    addButton = null;

    super.unbind();
  }
}
