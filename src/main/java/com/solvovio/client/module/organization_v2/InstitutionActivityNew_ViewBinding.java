/*
 * Connects InstitutionActivityNew's annotated view fields and its onClick method to the views
 * under a root view. The constructor looks up each required view, assigns the widget fields on the
 * activity, and gives eight click targets a DebouncingOnClickListener that forwards to
 * target.onClick. Those click views are also kept in this class so that unbind can detach their
 * listeners. unbind reverses the work: it clears the activity's view fields, removes each
 * listener, then runs the base unbind. It can run only once per binding.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class InstitutionActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private InstitutionActivityNew target;

  /**
   * Each view* field holds a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View viewFooter;

  private View viewBack;

  private View viewAboutUs;

  private View viewAddress;

  private View viewShare;

  private View viewRepertoireMore;

  private View viewShowMore;

  private View viewChat;

  @UiThread
  public InstitutionActivityNew_ViewBinding(InstitutionActivityNew target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstitutionActivityNew_ViewBinding(final InstitutionActivityNew target, View source) {
    // The base binding is set up first, before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_reply_star = Utils.findRequiredViewAsType(source, R.id.ll_reply_star, "field 'll_reply_star'", LinearLayout.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // Views that are both fields and click targets are found once and then cast, so the same
    // instance is stored on the activity and in viewAboutUs.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'onClick'");
    target.tv_about_us = Utils.castView(view, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    viewAboutUs = view;
    // The listener captures target and routes the tap into the shared onClick switch, which tells
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_show = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcy_show'", RecyclerView.class);
    target.rcy_repertoire = Utils.findRequiredViewAsType(source, R.id.rcy_repertoire, "field 'rcy_repertoire'", RecyclerView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
    target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
    viewFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, more, share and chat views have no field on the activity, only a listener, so they
    // are found without a cast.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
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
    view = Utils.findRequiredView(source, R.id.tv_repertoire_more, "method 'onClick'");
    viewRepertoireMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstitutionActivityNew target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    target.app_bar = null;
    target.iv_bg = null;
    target.ll_reply_star = null;
    target.tv_org_name = null;
    target.tv_toolbar_title = null;
    target.tv_about_us = null;
    target.flbtn_avatar = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.rcy_show = null;
    target.rcy_repertoire = null;
    target.ll_show = null;
    target.ll_video = null;
    target.btn_footer = null;

    // Removing each listener drops the forwarding listener's reference to the activity before the
    // stored view is released.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewFooter.setOnClickListener(null);
    viewFooter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewRepertoireMore.setOnClickListener(null);
    viewRepertoireMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewChat.setOnClickListener(null);
    viewChat = null;

    // The base unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
