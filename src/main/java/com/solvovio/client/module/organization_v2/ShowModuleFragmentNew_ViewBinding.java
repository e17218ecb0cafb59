/*
 * Connects ShowModuleFragmentNew's annotated view fields and its OnClick handler to views found in
 * the inflated layout, and undoes that on unbind. The constructor looks up each required view by
 * id, casts it into the matching field, and attaches a debouncing click listener that forwards to
 * OnClick for the featured image and the two "more" links. unbind nulls every field and detaches
 * the listeners, and may be called only once.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ShowModuleFragmentNew_ViewBinding implements Unbinder {
  private ShowModuleFragmentNew target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewIvImg;

  private View viewTvShowMore;

  private View viewTvRepertoireMore;

  @UiThread
  public ShowModuleFragmentNew_ViewBinding(final ShowModuleFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than later.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.vp_show_banner = Utils.findRequiredViewAsType(source, R.id.vp_show_banner, "field 'vp_show_banner'", ViewPager.class);
    target.vp_show_menu = Utils.findRequiredViewAsType(source, R.id.vp_show_menu, "field 'vp_show_menu'", ViewPager.class);
    target.ll_show_menu_index = Utils.findRequiredViewAsType(source, R.id.ll_show_menu_index, "field 'll_show_menu_index'", LinearLayout.class);
    target.rv_show_list = Utils.findRequiredViewAsType(source, R.id.rv_show_list, "field 'rv_show_list'", RecyclerView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    // iv_img is both a bound field and a click target, so it is found once, cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'OnClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    viewIvImg = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts the target activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.fl_latest_show = Utils.findRequiredViewAsType(source, R.id.fl_latest_show, "field 'fl_latest_show'", FrameLayout.class);
    target.ll_repertoire = Utils.findRequiredViewAsType(source, R.id.ll_repertoire, "field 'll_repertoire'", LinearLayout.class);
    target.gv_repertoire = Utils.findRequiredViewAsType(source, R.id.gv_repertoire, "field 'gv_repertoire'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "method 'OnClick'");
    viewTvShowMore = view;
    // All three click targets share the one OnClick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repertoire_more, "method 'OnClick'");
    viewTvRepertoireMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowModuleFragmentNew target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy.
    target.srl_refresh = null;
    target.vp_show_banner = null;
    target.vp_show_menu = null;
    target.ll_show_menu_index = null;
    target.rv_show_list = null;
    target.tv_tag = null;
    target.tv_title = null;
    target.tv_hot = null;
    target.ll_hot = null;
    target.iv_img = null;
    target.fl_latest_show = null;
    target.ll_repertoire = null;
    target.gv_repertoire = null;

    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvShowMore.setOnClickListener(null);
    viewTvShowMore = null;
    viewTvRepertoireMore.setOnClickListener(null);
    viewTvRepertoireMore = null;
  }
}
