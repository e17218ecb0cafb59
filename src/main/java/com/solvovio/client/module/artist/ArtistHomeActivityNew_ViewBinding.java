/*
 * Binds the artist home screen's views into fields of an ArtistHomeActivityNew and sends clicks on
 * five of those views to the activity's onClick. unbind undoes all of it. The constructor looks up
 * each view by resource id under the source view through Butter Knife's Utils, which fails with
 * the given field description if a required view is missing or of the wrong type. Every view that
 * gets a click listener is also kept in a private field, so unbind can detach the listener after
 * the target's fields are cleared. The base binding runs first on construction and last on unbind.
 */
package com.solvovio.client.module.artist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ArtistHomeActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released.
   */
  private ArtistHomeActivityNew target;

  /**
   * Held only so unbind can remove its click listener. The back button has no field on the target.
   */
  private View backView;

  private View msgView;

  private View contactView;

  private View sendCommentView;

  private View commentMoreView;

  public ArtistHomeActivityNew_ViewBinding(ArtistHomeActivityNew target) {
    // Binds against the window's decor view, so the whole window hierarchy is searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public ArtistHomeActivityNew_ViewBinding(final ArtistHomeActivityNew target, View source) {
    // The base class binds its own views before this class binds the artist screen's views.
    super(target, source);

    this.target = target;

    // One local is reused for every view that needs both a field assignment and a click listener.
    View view;
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tv_banner_index = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tv_banner_index'", TextView.class);
    target.ll_modules = Utils.findRequiredViewAsType(source, R.id.ll_modules, "field 'll_modules'", LinearLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_audiences = Utils.findRequiredViewAsType(source, R.id.ll_audiences, "field 'll_audiences'", LinearLayout.class);
    target.ll_stars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'll_stars'", LinearLayout.class);
    target.ll_skills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'll_skills'", LinearLayout.class);
    // The view is found and cast in two steps instead of with findRequiredViewAsType, because the
    // same View object is also needed below to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btn_contact' and method 'onClick'");
    target.btn_contact = Utils.castView(view, R.id.btn_contact, "field 'btn_contact'", ImageButton.class);
    contactView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches target.onClick once. The anonymous class captures the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button is looked up only for its click handler. No target field receives it.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArtistHomeActivityNew target = this.target;
    // A second unbind fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar = null;
    target.flbtn_avatar = null;
    target.iv_bg = null;
    target.banner = null;
    target.tv_banner_index = null;
    target.ll_modules = null;
    target.tv_toolbar_title = null;
    target.tv_name = null;
    target.ll_audiences = null;
    target.ll_stars = null;
    target.ll_skills = null;
    target.btn_contact = null;
    target.rcy_comment = null;
    target.rl_footer_comment = null;
    target.et_comment = null;
    target.tv_send_comment = null;
    target.tv_comment_more = null;
    target.tv_msg_count = null;
    target.iv_avatar = null;
    target.tv_msg = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    contactView.setOnClickListener(null);
    contactView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
