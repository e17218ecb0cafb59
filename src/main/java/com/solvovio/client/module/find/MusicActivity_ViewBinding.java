/*
 * Attaches MusicActivity's six view fields and four click targets by view ID, and undoes this in
 * unbind. The constructor finds each view under the given root, assigns it to the activity, and
 * sends taps on the search bar and the three "more" links to target.onClick. The four View fields
 * keep those views so unbind can remove their listeners. unbind may run only once, because it
 * clears target first and throws on a second call.
 */
package com.solvovio.client.module.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class MusicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicActivity target;

  private View viewSearch;

  private View viewSongMore;

  private View viewAlbumMore;

  private View viewMvMore;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails when the ID is missing from the layout, and its message names the
    // field.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.rv_mv = Utils.findRequiredViewAsType(source, R.id.rv_mv, "field 'rv_mv'", RecyclerView.class);
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    // The debouncing listener filters rapid repeats before MusicActivity.onClick, which adds its
    // own doubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_song_more, "method 'onClick'");
    viewSongMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_more, "method 'onClick'");
    viewAlbumMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mv_more, "method 'onClick'");
    viewMvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.vp_banner = null;
    target.rv_song = null;
    target.rv_album = null;
    target.rv_mv = null;
    target.rv_rank = null;

    // Removing the listeners means the views no longer hold the activity through these anonymous
    // classes.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSongMore.setOnClickListener(null);
    viewSongMore = null;
    viewAlbumMore.setOnClickListener(null);
    viewAlbumMore = null;
    viewMvMore.setOnClickListener(null);
    viewMvMore = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
