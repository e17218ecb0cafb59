/*
 * Fills the album list row holder's icon and three text fields from its item view, and clears them
 * again on unbind. Unlike the activity bindings, it has no base binding and registers no
 * listeners.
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

public class AlbumListActivity$ViewHolder_ViewBinding implements Unbinder {
  private AlbumListActivity.ViewHolder target;

  @UiThread
  public AlbumListActivity$ViewHolder_ViewBinding(AlbumListActivity.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong type throws here when a row is created, naming the field in the
    // message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity.ViewHolder target = this.target;
    // Nulling target marks the binding as cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSong = null;
    target.tvAuthor = null;
    target.tvInfo = null;
  }
}
