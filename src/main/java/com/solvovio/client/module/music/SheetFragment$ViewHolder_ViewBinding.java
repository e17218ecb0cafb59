/*
 * Stores the sheet row's icon, song and author views into a SheetFragment.ViewHolder and nulls
 * them on unbind. The target is cleared first, so a second unbind throws.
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

public class SheetFragment$ViewHolder_ViewBinding implements Unbinder {
  private SheetFragment.ViewHolder target;

  @UiThread
  public SheetFragment$ViewHolder_ViewBinding(SheetFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row. SheetFragment.ViewHolder binds only
    // for non-zero view types, so the divider row is never searched.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSong = null;
    target.tvAuthor = null;
  }
}
