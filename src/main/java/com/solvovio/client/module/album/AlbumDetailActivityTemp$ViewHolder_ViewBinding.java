/*
 * Looks up the four row views of an AlbumDetailActivityTemp.ViewHolder inside the given item view
 * and stores them in its fields, and unbind later nulls those same fields. The constructor must
 * run first, and unbind may run only once.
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

public class AlbumDetailActivityTemp$ViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailActivityTemp.ViewHolder target;

  @UiThread
  public AlbumDetailActivityTemp$ViewHolder_ViewBinding(AlbumDetailActivityTemp.ViewHolder target,
      View source) {
    this.target = target;

    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.btnMoreAction = Utils.findRequiredView(source, R.id.btn_more_action, "field 'btnMoreAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailActivityTemp.ViewHolder target = this.target;
    // A binding is single-use, so a null target means unbind has already run and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;
    target.tvSong = null;
    target.tvAuthor = null;
    target.btnMoreAction = null;
  }
}
