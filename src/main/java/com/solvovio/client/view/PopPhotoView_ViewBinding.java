/*
 * Looks up pv_photo and tv_error_tip by id in the inflated view and stores them in a
 * PopPhotoView's fields, and unbind() clears them again. findRequiredViewAsType throws, naming the
 * field, when an id is absent or the view has another type.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

import uk.co.senab.photoview.PhotoView;

public class PopPhotoView_ViewBinding implements Unbinder {
  private PopPhotoView target;

  @UiThread
  public PopPhotoView_ViewBinding(PopPhotoView target, View source) {
    this.target = target;

    target.pv_photo = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pv_photo'", PhotoView.class);
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopPhotoView target = this.target;
    // A second unbind() is rejected here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_photo = null;
    target.tv_error_tip = null;
  }
}
