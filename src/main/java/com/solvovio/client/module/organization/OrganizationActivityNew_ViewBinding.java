/*
 * Looks up each view field of an OrganizationActivityNew in a layout root by resource id, and
 * wires twelve views so that a tap on any of them calls the activity's single onClick(View). The
 * constructor does every lookup and attaches every listener in one pass. unbind() reverses that
 * work: it nulls the activity's view fields, detaches every listener and then hands off to the
 * base binding. Five tappable views are also stored in activity fields, while seven are kept only
 * in this binding so their listeners can be removed later. unbind() may run once; a second call
 * throws.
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

/**
 * Extends the base activity binding, so the base constructor runs before these lookups and
 * super.unbind() runs after this class has released its views.
 */
public class OrganizationActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind() sets it to null, which is how a repeated unbind() is detected.
   */
  private OrganizationActivityNew target;

  /**
   * Each view* field keeps a tapped view so unbind() can clear its listener; for views such as
   * tv_news_more or ibtn_back the activity has no field, so this is the only reference.
   */
  private View viewAboutUs;

  private View viewAddress;

  private View viewTeacherMore;

  private View viewRefresh;

  private View viewCommentMore;

  private View viewNewsMore;

  private View viewChat;

  private View viewFooter;

  private View viewShare;

  private View viewShowMore;

  private View viewClassesMore;

  private View viewBack;

  @UiThread
  public OrganizationActivityNew_ViewBinding(OrganizationActivityNew target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationActivityNew_ViewBinding(final OrganizationActivityNew target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted description names the field in that error.
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    View view;
    // Tappable fields are looked up once as plain Views: the same object is cast into the activity
    // field, kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'onClick'");
    target.tv_about_us = Utils.castView(view, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    viewAboutUs = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners forward to the same onClick, so the activity must tell the source
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // Plain fields are bound without a listener; a missing id here still throws.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_reply_star = Utils.findRequiredViewAsType(source, R.id.ll_reply_star, "field 'll_reply_star'", LinearLayout.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_tags_root = Utils.findRequiredViewAsType(source, R.id.ll_tags_root, "field 'll_tags_root'", LinearLayout.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.ll_classes = Utils.findRequiredViewAsType(source, R.id.ll_classes, "field 'll_classes'", LinearLayout.class);
    target.rcy_classes = Utils.findRequiredViewAsType(source, R.id.rcy_classes, "field 'rcy_classes'", RecyclerView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.rcy_teacher = Utils.findRequiredViewAsType(source, R.id.rcy_teacher, "field 'rcy_teacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_more, "field 'tv_teacher_more' and method 'onClick'");
    target.tv_teacher_more = Utils.castView(view, R.id.tv_teacher_more, "field 'tv_teacher_more'", TextView.class);
    viewTeacherMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.rcy_news = Utils.findRequiredViewAsType(source, R.id.rcy_news, "field 'rcy_news'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'll_refresh' and method 'onClick'");
    target.ll_refresh = Utils.castView(view, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_news_name = Utils.findRequiredViewAsType(source, R.id.tv_news_name, "field 'tv_news_name'", TextView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.rcy_show = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcy_show'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.ll_comment_tags = Utils.findRequiredViewAsType(source, R.id.ll_comment_tags, "field 'll_comment_tags'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    viewCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding: the description names no field, so a missing view is reported against
    // the method, and the view is held only in viewNewsMore.
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'onClick'");
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_footer, "method 'onClick'");
    viewFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_more, "method 'onClick'");
    viewShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_more, "method 'onClick'");
    viewClassesMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ibtn_back has no activity field and goes through the same onClick as the other taps.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizationActivityNew target = this.target;
    // A second unbind() finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so any view access
    // after unbind() sees null.
    target.flbtn_avatar = null;
    target.tv_toolbar_title = null;
    target.tv_about_us = null;
    target.app_bar = null;
    target.iv_bg = null;
    target.ll_reply_star = null;
    target.tv_org_name = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.ll_tags_root = null;
    target.ll_tags = null;
    target.ll_classes = null;
    target.rcy_classes = null;
    target.ll_teacher = null;
    target.rcy_teacher = null;
    target.tv_teacher_more = null;
    target.ll_news = null;
    target.rcy_news = null;
    target.ll_refresh = null;
    target.tv_news_name = null;
    target.iv_refresh = null;
    target.ll_show = null;
    target.rcy_show = null;
    target.ll_comment = null;
    target.rcy_comment = null;
    target.ll_comment_tags = null;
    target.tv_comment_count = null;
    target.tv_comment_more = null;

    // Each listener is an anonymous class that captures target; removing it from the view releases
    // that capture, and then the stored view reference itself is dropped.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewTeacherMore.setOnClickListener(null);
    viewTeacherMore = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCommentMore.setOnClickListener(null);
    viewCommentMore = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewFooter.setOnClickListener(null);
    viewFooter = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewClassesMore.setOnClickListener(null);
    viewClassesMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, mirroring the constructor where it ran first.
    super.unbind();
  }
}
