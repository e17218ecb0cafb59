/*
 * Connects the activity's view fields to views found by id under a root view, and routes clicks on
 * seven of those views to the single target.onClick, which switches on the view id. Views that
 * have click handling are stored in fields so that unbind can remove their listeners later. unbind
 * sets every bound field of the activity to null, detaches the listeners, and then lets the base
 * class unbind. It can run only once, because a second call throws.
 */
package com.solvovio.client.module.find.album;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AlbumDetailActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A null target marks the bindings as already cleared.
   */
  private AlbumDetailActivityNew target;

  /**
   * Each stored View exists only so that unbind can remove its click listener.
   */
  private View llBuyView;

  private View ibtnDescOpenView;

  private View ibtnCommentView;

  private View llArtistView;

  private View tvPlayView;

  private View ibtnDownloadView;

  private View ibtnBackView;

  public AlbumDetailActivityNew_ViewBinding(AlbumDetailActivityNew target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailActivityNew_ViewBinding(final AlbumDetailActivityNew target, View source) {
    // The base class binds its own views before the fields of this activity are bound.
    super(target, source);

    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    View view;
    // The view is found once and then cast, so the same instance becomes both the field and the
    // click source. The message passed names both uses.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_buy' and method 'onClick'");
    target.ll_buy = Utils.castView(view, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    llBuyView = view;
    // The debouncing listener drops clicks that arrive too soon after an earlier one, before
    // onClick runs its own doubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onClick'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", TextView.class);
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_share is bound only as a field, because its click listener is set in bindAlbum.
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_download, "field 'ibtn_download' and method 'onClick'");
    target.ibtn_download = Utils.castView(view, R.id.ibtn_download, "field 'ibtn_download'", ImageButton.class);
    ibtnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_album_price = Utils.findRequiredViewAsType(source, R.id.tv_album_price, "field 'tv_album_price'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_songs_num = Utils.findRequiredViewAsType(source, R.id.tv_songs_num, "field 'tv_songs_num'", TextView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.iv_artist_avatar = Utils.findRequiredViewAsType(source, R.id.iv_artist_avatar, "field 'iv_artist_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_desc_open, "field 'ibtn_desc_open' and method 'onClick'");
    target.ibtn_desc_open = Utils.castView(view, R.id.ibtn_desc_open, "field 'ibtn_desc_open'", ImageButton.class);
    ibtnDescOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_desc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rv_desc'", RecyclerView.class);
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    // The comment, artist and back views are click sources only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.ibtn_comment, "method 'onClick'");
    ibtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_artist, "method 'onClick'");
    llArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDetailActivityNew target = this.target;
    // A second unbind throws instead of failing on the listener fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the bindings count as released even if a
    // later step fails.
    this.target = null;

    target.rl_toolbar = null;
    target.iv_banner = null;
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_author = null;
    target.ll_buy = null;
    target.tv_play = null;
    target.tv_share = null;
    target.ibtn_download = null;
    target.tv_album_price = null;
    target.tv_buy = null;
    target.tv_songs_num = null;
    target.ll_tags = null;
    target.iv_artist_avatar = null;
    target.ibtn_desc_open = null;
    target.rv_desc = null;
    target.rv_song = null;
    target.rv_recommend = null;
    target.ll_recommend = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and then
    // the stored view is released.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    ibtnDownloadView.setOnClickListener(null);
    ibtnDownloadView = null;
    ibtnDescOpenView.setOnClickListener(null);
    ibtnDescOpenView = null;
    ibtnCommentView.setOnClickListener(null);
    ibtnCommentView = null;
    llArtistView.setOnClickListener(null);
    llArtistView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;

    // The base class unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
