/*
 * Binds PopPhotoView's photo view and error tip to the inflated layout; no click handlers are
 * attached here because the popup sets its own listeners.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PopPhotoView_ViewBinding implements Unbinder {
  private PopPhotoView target;

  public PopPhotoView_ViewBinding(PopPhotoView target, View source) {
    this.target = target;

    target.pv_photo = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pv_photo'", PhotoView.class);
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    PopPhotoView target = this.target;
    // unbind clears both fields and may be called only once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_photo = null;
    target.tv_error_tip = null;
  }
}
