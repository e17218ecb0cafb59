/*
 * Connects FindHomeFragment's annotated fields and click method to views found in a source view,
 * and later undoes those links. The constructor assigns five required views and attaches click
 * listeners to the two "more" links that forward to target.onClick. unbind must be called at most
 * once: it nulls the fields, detaches both listeners, and throws on a second call.
 */
package com.solvovio.client.module.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class FindHomeFragment_ViewBinding implements Unbinder {
  private FindHomeFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View viewArtistMore;

  private View viewWorthMore;

  @UiThread
  public FindHomeFragment_ViewBinding(final FindHomeFragment target, View source) {
    this.target = target;

    View view;
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
    target.rv_artist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'rv_artist'", RecyclerView.class);
    target.rv_worth = Utils.findRequiredViewAsType(source, R.id.rv_worth, "field 'rv_worth'", RecyclerView.class);
    target.rv_mv = Utils.findRequiredViewAsType(source, R.id.rv_mv, "field 'rv_mv'", RecyclerView.class);
    // A lookup of a required view by id, naming the method so a missing view can be reported
    // against onClick.
    view = Utils.findRequiredView(source, R.id.tv_worth_more, "method 'onClick'");
    viewWorthMore = view;
    // The debouncing listener filters repeated taps before onClick, which also applies its own
    // doubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_artist_more, "method 'onClick'");
    viewArtistMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.srl_refresh = null;
    target.vp_banner = null;
    target.rv_artist = null;
    target.rv_worth = null;
    target.rv_mv = null;

    viewWorthMore.setOnClickListener(null);
    viewWorthMore = null;
    viewArtistMore.setOnClickListener(null);
    viewArtistMore = null;
  }
}
