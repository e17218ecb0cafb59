/*
 * Connects AlbumDownloadActivity's view fields and its click handler to a layout, and can undo
 * that connection. The one-argument constructor uses the window's decor view as the source. The
 * two-argument constructor looks up each required view by id and casts it to its field type. It
 * also routes clicks on the download view to target.onClick through a DebouncingOnClickListener.
 * unbind clears every field and the listener, and it can succeed only once.
 */
package com.solvovio.client.module.find.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AlbumDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumDownloadActivity target;

  /**
   * Kept here so unbind can remove the listener it set on the download view.
   */
  private View downloadView;

  public AlbumDownloadActivity_ViewBinding(AlbumDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDownloadActivity_ViewBinding(AlbumDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // One lookup feeds both the tv_download field and the click handler. The description names
    // both so the error for a missing view says which uses need it.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumDownloadActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_download = null;
    target.rv_song = null;

    downloadView.setOnClickListener(null);
    downloadView = null;

    super.unbind();
  }
}
