/*
 * Wires ArtistHomeActivity's annotated fields and click handlers to views. The constructor looks
 * up each required view id in the source view and stores the view on the activity. It also
 * attaches debouncing listeners to the left and right icons, which forward to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and the base class handles
 * the fields it declares itself.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ArtistHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArtistHomeActivity target;

  /**
   * Kept so unbind can detach its listener, as with rightIconView.
   */
  private View leftIconView;

  private View rightIconView;

  @UiThread
  public ArtistHomeActivity_ViewBinding(ArtistHomeActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistHomeActivity_ViewBinding(final ArtistHomeActivity target, View source) {
    // The base binding runs first so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes binding fail instead
    // of leaving the field null.
    target.iv_artist_bg = Utils.findRequiredViewAsType(source, R.id.iv_artist_bg, "field 'iv_artist_bg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.root_info = Utils.findRequiredView(source, R.id.root_info, "field 'root_info'");
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onClick'");
    leftIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "method 'onClick'");
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtistHomeActivity target = this.target;
    // Because target is cleared below, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_artist_bg = null;
    target.tabLayout = null;
    target.ivAvatar = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.tv_name = null;
    target.tv_title = null;
    target.root_info = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;

    super.unbind();
  }
}
