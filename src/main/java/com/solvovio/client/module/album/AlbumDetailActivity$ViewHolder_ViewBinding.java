/*
 * Looks up a song row's check button, song and author labels and more-action button in the row
 * view and stores them in the matching AlbumDetailActivity.ViewHolder fields, then clears them on
 * unbind.
 */
package com.solvovio.client.module.album;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Keeps the holder only until unbind, so a null target marks the bindings as already released.
 */
public class AlbumDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailActivity.ViewHolder target;

  @UiThread
  public AlbumDetailActivity$ViewHolder_ViewBinding(AlbumDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails, naming the field in the message, if the row layout lacks that id
    // or it has the wrong type.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.btnMoreAction = Utils.findRequiredView(source, R.id.btn_more_action, "field 'btnMoreAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailActivity.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;
    target.tvSong = null;
    target.tvAuthor = null;
    target.btnMoreAction = null;
  }
}
