package com.solvovio.client.module.classroom;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.ButtonBarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

/**
 * Binds the three views that PlayVideoActivityNew1 uses for its collapsing header.
 */
public class PlayVideoActivityNew1_ViewBinding extends BaseActivity_ViewBinding {
  private PlayVideoActivityNew1 target;

  @UiThread
  public PlayVideoActivityNew1_ViewBinding(PlayVideoActivityNew1 target) {
    // Searches the whole decor view for the bound IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivityNew1_ViewBinding(PlayVideoActivityNew1 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its ID is missing from the layout or the view has a different type.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ButtonBarLayout.class);
  }

  @Override
  public void unbind() {
    PlayVideoActivityNew1 target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar = null;
    target.collapsingToolbarLayout = null;
    target.playButton = null;

    super.unbind();
  }
}
