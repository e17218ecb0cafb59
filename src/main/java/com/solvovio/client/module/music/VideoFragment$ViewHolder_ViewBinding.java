/*
 * Stores the video row's icon, title, author and play-count views into a VideoFragment.ViewHolder
 * and nulls them on unbind. The target is cleared first, so a second unbind throws.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class VideoFragment$ViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.ViewHolder target;

  @UiThread
  public VideoFragment$ViewHolder_ViewBinding(VideoFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row view passed in.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // tvPlayCount must exist in the row even though VideoFragment hides it on every bind.
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSong = null;
    target.tvAuthor = null;
    target.tvPlayCount = null;
  }
}
