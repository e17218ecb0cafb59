/*
 * ButterKnife binding for ArtistWorksFragment. The constructor finds R.id.ll_artist in the
 * inflated view and assigns it to ll_artist, failing if the view is absent. unbind nulls the field
 * and the held target, and a second call throws IllegalStateException.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ArtistWorksFragment_ViewBinding implements Unbinder {
  private ArtistWorksFragment target;

  @UiThread
  public ArtistWorksFragment_ViewBinding(ArtistWorksFragment target, View source) {
    this.target = target;

    target.ll_artist = Utils.findRequiredViewAsType(source, R.id.ll_artist, "field 'll_artist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_artist = null;
  }
}
