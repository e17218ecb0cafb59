/*
 * Connects AlbumDetailActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view under a root view, stores it in the activity's fields,
 * and attaches debounced click listeners to the share, download and add buttons, all of which
 * forward to the activity's single onClick. unbind reverses this: it nulls the activity's fields
 * and detaches the listeners so the views no longer reference the activity. The constructor needs
 * the content view already in place, and unbind may run only once per binding.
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

public class AlbumDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which nulls it and relies on that null to refuse a second unbind.
   */
  private AlbumDetailActivity target;

  /**
   * The three button views are kept here only so unbind can remove their click listeners; of the
   * three, only the share button is also stored on the activity.
   */
  private View viewBtnShare;

  private View viewBtnDownload;

  private View viewBtnAdd;

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    // The base binding receives the same target and source before this class fills its own fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the described field if the id is missing
    // from the layout or the view has another type, so a layout change fails here instead of
    // leaving a null field.
    target.btnMusic = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btnMusic'", TextView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumLanguage = Utils.findRequiredViewAsType(source, R.id.album_language, "field 'albumLanguage'", TextView.class);
    target.albumTime = Utils.findRequiredViewAsType(source, R.id.album_time, "field 'albumTime'", TextView.class);
    target.albumStyle = Utils.findRequiredViewAsType(source, R.id.album_style, "field 'albumStyle'", TextView.class);
    target.albumInfo = Utils.findRequiredViewAsType(source, R.id.album_info, "field 'albumInfo'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // rootInfo and rootInfo2 are bound as plain View, with no type cast.
    target.rootInfo = Utils.findRequiredView(source, R.id.root_info, "field 'rootInfo'");
    target.rootInfo2 = Utils.findRequiredView(source, R.id.root_info2, "field 'rootInfo2'");
    target.footerMusicMore = Utils.findRequiredViewAsType(source, R.id.footer_music_more, "field 'footerMusicMore'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    viewBtnShare = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession; share, download and
    // add all reach the same onClick, which gets the clicked view as its argument.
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
    AlbumDetailActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running the teardown
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMusic = null;
    target.albumName = null;
    target.albumLanguage = null;
    target.albumTime = null;
    target.albumStyle = null;
    target.albumInfo = null;
    target.appBarLayout = null;
    target.listView = null;
    target.ivAvatar = null;
    target.iv_bg = null;
    target.tvAuthor = null;
    target.tvInfo = null;
    target.rootInfo = null;
    target.rootInfo2 = null;
    target.footerMusicMore = null;
    target.mBtnShare = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    // The base binding is torn down last, after this class has released its own references.
    super.unbind();
  }
}
