/*
 * Binds AlbumHomeActivity's two album containers from the root view and sends clicks on the more
 * button to the activity's no-argument onClick, then undoes both on unbind.
 */
package com.solvovio.client.module.album;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AlbumHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumHomeActivity target;

  /**
   * Kept only so unbind can detach the more button's listener.
   */
  private View viewBtnAlbumMore;

  @UiThread
  public AlbumHomeActivity_ViewBinding(AlbumHomeActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumHomeActivity_ViewBinding(final AlbumHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist with the given type, or the lookup throws with the field named in its
    // message.
    target.gridHotAlbum = Utils.findRequiredViewAsType(source, R.id.grid_hot_album, "field 'gridHotAlbum'", GridLayout.class);
    target.gridNewestAlbum = Utils.findRequiredViewAsType(source, R.id.grid_newest_album, "field 'gridNewestAlbum'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_album_more, "method 'onClick'");
    viewBtnAlbumMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumHomeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridHotAlbum = null;
    target.gridNewestAlbum = null;

    viewBtnAlbumMore.setOnClickListener(null);
    viewBtnAlbumMore = null;

    super.unbind();
  }
}
