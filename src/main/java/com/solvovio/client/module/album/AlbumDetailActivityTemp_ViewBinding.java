/*
 * Connects AlbumDetailActivityTemp to its layout. The constructor finds each view the activity
 * uses, casting where a field needs a specific type, and routes the share, back, download and add
 * buttons to the activity's onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing those four listeners, then lets BaseActivity_ViewBinding clear its own
 * bindings. A binding is single-use, and a second unbind throws.
 */
package com.solvovio.client.module.album;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AlbumDetailActivityTemp_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumDetailActivityTemp target;

  private View viewTvShare;

  private View viewIbtnBack;

  private View viewBtnDownload;

  private View viewBtnAdd;

  @UiThread
  public AlbumDetailActivityTemp_ViewBinding(AlbumDetailActivityTemp target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivityTemp_ViewBinding(final AlbumDetailActivityTemp target, View source) {
    // The base class binds its own fields before this class binds the album views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the view is missing, using the description text to name the field or
    // method that needed it.
    target.btn_music = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btn_music'", TextView.class);
    target.album_name = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'album_name'", TextView.class);
    target.album_language = Utils.findRequiredViewAsType(source, R.id.album_language, "field 'album_language'", TextView.class);
    target.album_time = Utils.findRequiredViewAsType(source, R.id.album_time, "field 'album_time'", TextView.class);
    target.album_style = Utils.findRequiredViewAsType(source, R.id.album_style, "field 'album_style'", TextView.class);
    target.album_info = Utils.findRequiredViewAsType(source, R.id.album_info, "field 'album_info'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.root_info = Utils.findRequiredView(source, R.id.root_info, "field 'root_info'");
    target.root_info2 = Utils.findRequiredView(source, R.id.root_info2, "field 'root_info2'");
    target.footer_music_more = Utils.findRequiredViewAsType(source, R.id.footer_music_more, "field 'footer_music_more'", LinearLayout.class);
    // tv_share is both a field and a click target, so it is found once, cast for the field, and
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewTvShare = view;
    // The debouncing listener lets one click through per debounce window, and onClick also applies
    // its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back, download and add are only click targets; their views are kept solely so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewIbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDetailActivityTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_music = null;
    target.album_name = null;
    target.album_language = null;
    target.album_time = null;
    target.album_style = null;
    target.album_info = null;
    target.appBarLayout = null;
    target.listView = null;
    target.iv_avatar = null;
    target.iv_bg = null;
    target.tv_author = null;
    target.root_info = null;
    target.root_info2 = null;
    target.footer_music_more = null;
    target.tv_share = null;

    // Removing the listeners stops taps on views that are still on screen from calling into an
    // unbound activity.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    // The superclass unbinds last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
