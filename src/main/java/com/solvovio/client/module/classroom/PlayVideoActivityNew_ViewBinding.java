/*
 * Binds the player screen's views to its fields and routes taps on the play button to onClick. The
 * two-argument constructor looks up each view under source and fails if one is absent. It keeps
 * the play button so unbind can detach its listener. unbind clears the fields and the listener
 * once; a second call throws.
 */
package com.solvovio.client.module.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.ButtonBarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PlayVideoActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  private PlayVideoActivityNew target;

  private View view_playButton;

  public PlayVideoActivityNew_ViewBinding(PlayVideoActivityNew target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActivityNew_ViewBinding(final PlayVideoActivityNew target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The play button is both a field and a click target, so it is found as a plain View first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onClick'");
    target.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ButtonBarLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_play_num = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tv_play_num'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view_playButton = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoActivityNew target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar = null;
    target.collapsingToolbarLayout = null;
    target.playButton = null;
    target.iv_cover = null;
    target.video_view = null;
    target.tv_title = null;
    target.tv_play_num = null;
    target.tv_desc = null;

    view_playButton.setOnClickListener(null);
    view_playButton = null;

    super.unbind();
  }
}
