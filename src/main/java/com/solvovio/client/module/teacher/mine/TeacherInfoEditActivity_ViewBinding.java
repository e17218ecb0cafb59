/*
 * Connects the teacher profile edit screen to its views. It looks up eleven TextViews and one
 * ImageView in the source view and assigns them to the activity's fields. It also gives thirteen
 * row and button views debounced click listeners, and every one of them calls the single
 * target.onClick, which has to tell them apart by view id. The click views are kept in private
 * fields only so that unbind can detach their listeners. unbind may run once per binding, and a
 * second call throws.
 */
package com.solvovio.client.module.teacher.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TeacherInfoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It stays set from construction until unbind, and null afterwards
   * marks the binding as already cleared.
   */
  private TeacherInfoEditActivity target;

  /**
   * These click-only views have no field on the activity, so this class keeps its own references
   * to remove their listeners later.
   */
  private View llAvatar;

  private View llName;

  private View llTeachYear;

  private View llHonor;

  private View llColleges;

  private View llMaster;

  private View llMajor;

  private View btnFooter;

  private View llTeacherSlogen;

  private View llTeachIdea;

  private View llCategory;

  private View llAudiences;

  private View llShowVideo;

  @UiThread
  public TeacherInfoEditActivity_ViewBinding(TeacherInfoEditActivity target) {
    // The window's decor view is the search root here, so every id below must be somewhere in the
    // activity's inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoEditActivity_ViewBinding(final TeacherInfoEditActivity target, View source) {
    // The base binding runs first and binds the views shared by all BaseActivity screens before
    // the ones specific to this screen.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_audiences = Utils.findRequiredViewAsType(source, R.id.tv_audiences, "field 'tv_audiences'", TextView.class);
    target.tv_colleges = Utils.findRequiredViewAsType(source, R.id.tv_colleges, "field 'tv_colleges'", TextView.class);
    target.tv_master = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tv_master'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_teach_year = Utils.findRequiredViewAsType(source, R.id.tv_teach_year, "field 'tv_teach_year'", TextView.class);
    target.tv_honor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tv_honor'", TextView.class);
    target.tv_teacher_slogen = Utils.findRequiredViewAsType(source, R.id.tv_teacher_slogen, "field 'tv_teacher_slogen'", TextView.class);
    target.tv_teach_idea = Utils.findRequiredViewAsType(source, R.id.tv_teach_idea, "field 'tv_teach_idea'", TextView.class);
    target.tv_show_video = Utils.findRequiredViewAsType(source, R.id.tv_show_video, "field 'tv_show_video'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    // The "method 'onClick'" description means this view is bound only for its click and is never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    llAvatar = view;
    // The Butter Knife debouncing listener drops repeated taps in quick succession, so a fast
    // double tap opens one editor rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teach_year, "method 'onClick'");
    llTeachYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_honor, "method 'onClick'");
    llHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colleges, "method 'onClick'");
    llColleges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master, "method 'onClick'");
    llMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_major, "method 'onClick'");
    llMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The footer button goes through the same onClick as the rows, so onClick must handle the
    // btn_footer id alongside the ll_* ids.
    view = Utils.findRequiredView(source, R.id.btn_footer, "method 'onClick'");
    btnFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_slogen, "method 'onClick'");
    llTeacherSlogen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teach_idea, "method 'onClick'");
    llTeachIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    llCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audiences, "method 'onClick'");
    llAudiences = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_video, "method 'onClick'");
    llShowVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherInfoEditActivity target = this.target;
    // A second unbind fails fast here because the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the layout is torn down.
    target.tv_name = null;
    target.tv_category = null;
    target.tv_audiences = null;
    target.tv_colleges = null;
    target.tv_master = null;
    target.tv_major = null;
    target.tv_teach_year = null;
    target.tv_honor = null;
    target.tv_teacher_slogen = null;
    target.tv_teach_idea = null;
    target.tv_show_video = null;
    target.iv_avatar = null;

    // The anonymous listeners capture target, so each one is detached before its view reference is
    // dropped.
    llAvatar.setOnClickListener(null);
    llAvatar = null;
    llName.setOnClickListener(null);
    llName = null;
    llTeachYear.setOnClickListener(null);
    llTeachYear = null;
    llHonor.setOnClickListener(null);
    llHonor = null;
    llColleges.setOnClickListener(null);
    llColleges = null;
    llMaster.setOnClickListener(null);
    llMaster = null;
    llMajor.setOnClickListener(null);
    llMajor = null;
    btnFooter.setOnClickListener(null);
    btnFooter = null;
    llTeacherSlogen.setOnClickListener(null);
    llTeacherSlogen = null;
    llTeachIdea.setOnClickListener(null);
    llTeachIdea = null;
    llCategory.setOnClickListener(null);
    llCategory = null;
    llAudiences.setOnClickListener(null);
    llAudiences = null;
    llShowVideo.setOnClickListener(null);
    llShowVideo = null;

    // The base binding is released last, which mirrors the order used in construction.
    super.unbind();
  }
}
