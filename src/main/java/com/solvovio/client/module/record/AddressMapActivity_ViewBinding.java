/*
 * Connects AddressMapActivity's mMapView field and routes clicks on the back button to its
 * onClick. The click goes through a DebouncingOnClickListener, which ignores extra clicks that
 * arrive in quick succession. The back view is kept so that unbind can remove its listener. The
 * base binding receives the same target and source, and unbind works only once.
 */
package com.solvovio.client.module.record;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddressMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressMapActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapActivity_ViewBinding(final AddressMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    // The back view is looked up only to attach the listener, and is not assigned to any field of
    // the target.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressMapActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Removing the listener drops this view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
