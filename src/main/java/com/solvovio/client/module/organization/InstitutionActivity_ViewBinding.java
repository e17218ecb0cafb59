/*
 * Connects InstitutionActivity to its layout. The constructor looks up each required view under
 * source, casts it into the activity's matching field, and gives the eight clickable ids a
 * debouncing listener that forwards to target.onClick. The target and the clickable views are kept
 * so unbind can null the fields and detach the listeners. unbind works once; after that, target is
 * null and a second call throws.
 */
package com.solvovio.client.module.organization;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class InstitutionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InstitutionActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Some of them, such
   * as share and back, have no field in the activity.
   */
  private View viewAboutUs;

  private View viewRefresh;

  private View viewVideoMore;

  private View viewShare;

  private View viewIntroduction;

  private View viewShowMore;

  private View viewNewsMore;

  private View viewBack;

  @UiThread
  public InstitutionActivity_ViewBinding(InstitutionActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstitutionActivity_ViewBinding(final InstitutionActivity target, View source) {
    // The base binding runs first and binds its own fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // tv_about_us is both a field and a click target. It is looked up once, then cast into the
    // field, kept for unbind and given its listener. ll_refresh and tv_video_more below follow the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'onClick'");
    target.tv_about_us = Utils.castView(view, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    viewAboutUs = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been dispatched. This comes on top of the isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.rcy_news = Utils.findRequiredViewAsType(source, R.id.rcy_news, "field 'rcy_news'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'll_refresh' and method 'onClick'");
    target.ll_refresh = Utils.castView(view, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_news_name = Utils.findRequiredViewAsType(source, R.id.tv_news_name, "field 'tv_news_name'", TextView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.ll_artist = Utils.findRequiredViewAsType(source, R.id.ll_artist, "field 'll_artist'", LinearLayout.class);
    target.rcy_artist = Utils.findRequiredViewAsType(source, R.id.rcy_artist, "field 'rcy_artist'", RecyclerView.class);
    target.tv_artist_name = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'tv_artist_name'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.rcy_show = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcy_show'", RecyclerView.class);
    target.tv_show_name = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tv_show_name'", TextView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.rcy_video = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcy_video'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_more, "field 'tv_video_more' and method 'onClick'");
    target.tv_video_more = Utils.castView(view, R.id.tv_video_more, "field 'tv_video_more'", TextView.class);
    viewVideoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    // Share, introduction, show-more, news-more and back are bound only for their click method, so
    // no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduction, "method 'onClick'");
    viewIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_more, "method 'onClick'");
    viewShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'onClick'");
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target locally before clearing it, so the field resets below still reach the
    // activity.
    InstitutionActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flbtn_avatar = null;
    target.tv_toolbar_title = null;
    target.tv_about_us = null;
    target.app_bar = null;
    target.iv_bg = null;
    target.tv_org_name = null;
    target.ll_news = null;
    target.rcy_news = null;
    target.ll_refresh = null;
    target.tv_news_name = null;
    target.iv_refresh = null;
    target.ll_artist = null;
    target.rcy_artist = null;
    target.tv_artist_name = null;
    target.ll_show = null;
    target.rcy_show = null;
    target.tv_show_name = null;
    target.ll_video = null;
    target.rcy_video = null;
    target.tv_video_more = null;
    target.tv_video_name = null;

    // Detaching the listeners stops these views from reaching the activity through the target
    // captured in each listener.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewVideoMore.setOnClickListener(null);
    viewVideoMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewIntroduction.setOnClickListener(null);
    viewIntroduction = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
