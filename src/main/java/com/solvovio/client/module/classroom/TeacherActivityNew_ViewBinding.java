/*
 * Looks up each view the teacher screen needs in the given view tree, stores it in the matching
 * field of the TeacherActivityNew target, and routes clicks from nine views to the target's single
 * onClick(View) method. The superclass binding runs first, so its own views are in place before
 * these are resolved. Each clickable view is also kept in a private field so that unbind() can
 * detach its listener later. unbind() reverses the work: it may be called only once, nulls every
 * field it set on the target, clears the stored listeners and then lets the superclass unbind.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TeacherActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private TeacherActivityNew target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners. Five of the nine are
   * also stored as typed fields on the target; the other four exist only here.
   */
  private View viewContact;

  private View viewSubscribe;

  private View viewSendComment;

  private View viewCommentMore;

  private View viewMsg;

  private View viewCourseMore;

  private View viewBaseInfoMore;

  private View viewBack;

  private View viewFooter;

  /**
   * Binds against the activity's window decor view, so every id looked up below must already be in
   * the activity's content. The activity's layout therefore has to be set before this runs.
   */
  @UiThread
  public TeacherActivityNew_ViewBinding(TeacherActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherActivityNew_ViewBinding(final TeacherActivityNew target, View source) {
    // The superclass binds its own fields on the same target before this class adds the
    // teacher-screen views.
    super(target, source);

    this.target = target;

    // Reused temporary for views that need both a typed field and a click listener. Each is found
    // once as a plain View and then cast, so a missing view and a wrong type are reported
    // separately.
    View view;
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tv_banner_index = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tv_banner_index'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_timecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tv_timecount'", TextView.class);
    target.ll_price_online = Utils.findRequiredViewAsType(source, R.id.ll_price_online, "field 'll_price_online'", LinearLayout.class);
    target.ll_price_teacher = Utils.findRequiredViewAsType(source, R.id.ll_price_teacher, "field 'll_price_teacher'", LinearLayout.class);
    target.ll_price_student = Utils.findRequiredViewAsType(source, R.id.ll_price_student, "field 'll_price_student'", LinearLayout.class);
    target.ll_single_class = Utils.findRequiredViewAsType(source, R.id.ll_single_class, "field 'll_single_class'", LinearLayout.class);
    target.tv_price_online = Utils.findRequiredViewAsType(source, R.id.tv_price_online, "field 'tv_price_online'", TextView.class);
    target.tv_price_teacher = Utils.findRequiredViewAsType(source, R.id.tv_price_teacher, "field 'tv_price_teacher'", TextView.class);
    target.tv_price_student = Utils.findRequiredViewAsType(source, R.id.tv_price_student, "field 'tv_price_student'", TextView.class);
    target.ll_audiences = Utils.findRequiredViewAsType(source, R.id.ll_audiences, "field 'll_audiences'", LinearLayout.class);
    target.ll_stars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'll_stars'", LinearLayout.class);
    target.ll_skills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'll_skills'", LinearLayout.class);
    // Same four steps for each such view: find it once, cast it into the target's field, remember
    // it for unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btn_contact' and method 'onClick'");
    target.btn_contact = Utils.castView(view, R.id.btn_contact, "field 'btn_contact'", ImageButton.class);
    viewContact = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick. Every listener
    // here forwards to the same target.onClick, which must tell the views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_baseinfo = Utils.findRequiredViewAsType(source, R.id.rv_baseinfo, "field 'rv_baseinfo'", RecyclerView.class);
    target.rcy_photos = Utils.findRequiredViewAsType(source, R.id.rcy_photos, "field 'rcy_photos'", RecyclerView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.rcy_course = Utils.findRequiredViewAsType(source, R.id.rcy_course, "field 'rcy_course'", RecyclerView.class);
    target.rcy_salon = Utils.findRequiredViewAsType(source, R.id.rcy_salon, "field 'rcy_salon'", RecyclerView.class);
    target.rcy_students = Utils.findRequiredViewAsType(source, R.id.rcy_students, "field 'rcy_students'", RecyclerView.class);
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btn_subscribe' and method 'onClick'");
    target.btn_subscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btn_subscribe'", TextView.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    viewCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four views are bound only for clicks. The target has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_course_more, "method 'onClick'");
    viewCourseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_info_more, "method 'onClick'");
    viewBaseInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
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
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled. Nulling it first means a repeated call hits the exception above instead of clearing
    // twice.
    TeacherActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding set are nulled here; the superclass clears its own in
    // super.unbind().
    target.app_bar = null;
    target.flbtn_avatar = null;
    target.iv_bg = null;
    target.banner = null;
    target.tv_banner_index = null;
    target.tv_toolbar_title = null;
    target.tv_name = null;
    target.tv_timecount = null;
    target.ll_price_online = null;
    target.ll_price_teacher = null;
    target.ll_price_student = null;
    target.ll_single_class = null;
    target.tv_price_online = null;
    target.tv_price_teacher = null;
    target.tv_price_student = null;
    target.ll_audiences = null;
    target.ll_stars = null;
    target.ll_skills = null;
    target.btn_contact = null;
    target.rv_baseinfo = null;
    target.rcy_photos = null;
    target.ll_course = null;
    target.rcy_course = null;
    target.rcy_salon = null;
    target.rcy_students = null;
    target.rcy_comment = null;
    target.ll_footer = null;
    target.btn_subscribe = null;
    target.rl_footer_comment = null;
    target.et_comment = null;
    target.tv_send_comment = null;
    target.tv_comment_more = null;
    target.tv_msg_count = null;
    target.iv_avatar = null;
    target.tv_msg = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target. These dereferences rely on the constructor having
    // completed, since each stored view is non-null only after a successful bind.
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
    viewCommentMore.setOnClickListener(null);
    viewCommentMore = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewCourseMore.setOnClickListener(null);
    viewCourseMore = null;
    viewBaseInfoMore.setOnClickListener(null);
    viewBaseInfoMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFooter.setOnClickListener(null);
    viewFooter = null;

    // Superclass unbinding runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
