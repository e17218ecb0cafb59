/*
 * Binds HomeFragment3 to its layout. The constructor looks up each id in source, stores typed
 * views in the target's fields and attaches debounced click listeners that all call
 * target.onClick. For every clickable view it keeps its own reference, which is the only one for
 * views bound just for clicks. unbind clears the target's fields, then uses those references to
 * detach the listeners. It must be called exactly once, on the UI thread.
 */
package com.solvovio.client.module;

import androidx.annotation.UiThread;
import android.view.View;
import com.google.android.material.appbar.AppBarLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds HomeFragment3's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call then throws.
   */
  private HomeFragment3 target;

  /**
   * This field and the other View fields below are held only so that unbind can remove the
   * listeners set in the constructor.
   */
  private View viewRlLiveMore;

  private View viewTvCourseAll;

  private View viewIbtnCourseAll;

  private View ibtn_menuView;

  private View ibtn_menu2View;

  private View viewIbtnShowMore;

  private View ll_searchView;

  private View ll_search2View;

  private View viewRlOrgMore;

  private View viewIbtnSongMore;

  private View viewIbtnAlbumMore;

  private View viewRlArtistMore;

  private View viewRlCourseSelected;

  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks and casts the view to the given class in one step; it is used
    // where the view needs a field but no listener.
    target.rv_courses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rv_courses'", RecyclerView.class);
    target.rv_artist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'rv_artist'", RecyclerView.class);
    target.rv_org = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'rv_org'", RecyclerView.class);
    target.rv_shows = Utils.findRequiredViewAsType(source, R.id.rv_shows, "field 'rv_shows'", RecyclerView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.rv_module = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rv_module'", RecyclerView.class);
    // A view that needs both a field and a click handler is looked up once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_menu, "field 'ibtn_menu' and method 'onClick'");
    target.ibtn_menu = Utils.castView(view, R.id.ibtn_menu, "field 'ibtn_menu'", ImageButton.class);
    ibtn_menuView = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler funnels into the same onClick, which must tell the sources apart by v's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_menu2, "field 'ibtn_menu2' and method 'onClick'");
    target.ibtn_menu2 = Utils.castView(view, R.id.ibtn_menu2, "field 'ibtn_menu2'", ImageButton.class);
    ibtn_menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    ll_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search2, "field 'll_search2' and method 'onClick'");
    target.ll_search2 = Utils.castView(view, R.id.ll_search2, "field 'll_search2'", LinearLayout.class);
    ll_search2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner_top = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'banner_top'", ConvenientBanner.class);
    target.ll_course_selected = Utils.findRequiredViewAsType(source, R.id.ll_course_selected, "field 'll_course_selected'", LinearLayout.class);
    target.banner_course = Utils.findRequiredViewAsType(source, R.id.banner_course, "field 'banner_course'", ConvenientBanner.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.ll_show_tags = Utils.findRequiredViewAsType(source, R.id.ll_show_tags, "field 'll_show_tags'", LinearLayout.class);
    target.ll_album_tags = Utils.findRequiredViewAsType(source, R.id.ll_album_tags, "field 'll_album_tags'", LinearLayout.class);
    target.ll_song_tags = Utils.findRequiredViewAsType(source, R.id.ll_song_tags, "field 'll_song_tags'", LinearLayout.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
    target.banner_advert = Utils.findRequiredViewAsType(source, R.id.banner_advert, "field 'banner_advert'", ConvenientBanner.class);
    // rl_live_more and the views after it get a click handler but no field on the target, so this
    // class keeps the only reference to them.
    view = Utils.findRequiredView(source, R.id.rl_live_more, "method 'onClick'");
    viewRlLiveMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_all, "method 'onClick'");
    viewTvCourseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_course_all, "method 'onClick'");
    viewIbtnCourseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_show_more, "method 'onClick'");
    viewIbtnShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_org_more, "method 'onClick'");
    viewRlOrgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_song_more, "method 'onClick'");
    viewIbtnSongMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_album_more, "method 'onClick'");
    viewIbtnAlbumMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_artist_more, "method 'onClick'");
    viewRlArtistMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_selected, "method 'onClick'");
    viewRlCourseSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    HomeFragment3 target = this.target;
    // this.target is cleared before the fields so that any later call takes this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views of the destroyed layout.
    target.rv_courses = null;
    target.rv_artist = null;
    target.rv_org = null;
    target.rv_shows = null;
    target.rv_album = null;
    target.rv_song = null;
    target.rv_module = null;
    target.ibtn_menu = null;
    target.ibtn_menu2 = null;
    target.toolbar = null;
    target.ll_toolbar = null;
    target.ll_search = null;
    target.ll_search2 = null;
    target.banner_top = null;
    target.ll_course_selected = null;
    target.banner_course = null;
    target.app_bar = null;
    target.ll_show_tags = null;
    target.ll_album_tags = null;
    target.ll_song_tags = null;
    target.ll_live = null;
    target.rv_live = null;
    target.banner_advert = null;

    // Removing each listener drops its capture of the fragment; after that the local reference is
    // cleared too.
    viewRlLiveMore.setOnClickListener(null);
    viewRlLiveMore = null;

    viewTvCourseAll.setOnClickListener(null);
    viewTvCourseAll = null;

    viewIbtnCourseAll.setOnClickListener(null);
    viewIbtnCourseAll = null;

    ibtn_menuView.setOnClickListener(null);
    ibtn_menuView = null;

    ibtn_menu2View.setOnClickListener(null);
    ibtn_menu2View = null;

    viewIbtnShowMore.setOnClickListener(null);
    viewIbtnShowMore = null;

    ll_searchView.setOnClickListener(null);
    ll_searchView = null;

    ll_search2View.setOnClickListener(null);
    ll_search2View = null;

    viewRlOrgMore.setOnClickListener(null);
    viewRlOrgMore = null;

    viewIbtnSongMore.setOnClickListener(null);
    viewIbtnSongMore = null;

    viewIbtnAlbumMore.setOnClickListener(null);
    viewIbtnAlbumMore = null;

    viewRlArtistMore.setOnClickListener(null);
    viewRlArtistMore = null;

    viewRlCourseSelected.setOnClickListener(null);
    viewRlCourseSelected = null;
  }
}
