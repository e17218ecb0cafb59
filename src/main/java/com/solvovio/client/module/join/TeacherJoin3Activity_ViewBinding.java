/*
 * Connects the views of the teacher-join third-step screen to fields of TeacherJoin3Activity and
 * sends clicks on ten views to its single onClick method. The constructor lets the superclass bind
 * its own views first. It then looks up each view by id under the source view and casts it to the
 * field's widget type. For each clickable view it installs a debouncing listener. Clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind runs once: it
 * nulls the activity's fields, clears the listeners and then hands over to the superclass.
 */
package com.solvovio.client.module.join;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TeacherJoin3Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private TeacherJoin3Activity target;

  /**
   * These ten fields exist only so unbind can remove the listeners; six of the views (btn_left,
   * ll_category, ll_autience, ll_honor, ll_teach_idea, btn_submit) have no field in the activity
   * and are reachable only through these.
   */
  private View viewAddVideo;

  private View viewVideoDel;

  private View viewProfessional;

  private View viewNonProfessional;

  private View viewLeft;

  private View viewCategory;

  private View viewAudience;

  private View viewHonor;

  private View viewTeachIdea;

  private View viewSubmit;

  @UiThread
  public TeacherJoin3Activity_ViewBinding(TeacherJoin3Activity target) {
    // Passing the decor view makes every lookup below search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherJoin3Activity_ViewBinding(final TeacherJoin3Activity target, View source) {
    // Superclass binding runs before the subclass lookups, and unbind mirrors this by calling the
    // superclass last.
    super(target, source);

    this.target = target;

    // Every lookup is required, so the layout must contain each id with a matching widget type, or
    // binding fails with an error naming the field.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_audience = Utils.findRequiredViewAsType(source, R.id.tv_audience, "field 'tv_audience'", TextView.class);
    target.tv_honor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tv_honor'", TextView.class);
    target.tv_optional = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'tv_optional'", TextView.class);
    target.et_slogen = Utils.findRequiredViewAsType(source, R.id.et_slogen, "field 'et_slogen'", EditText.class);
    target.et_colleges = Utils.findRequiredViewAsType(source, R.id.et_colleges, "field 'et_colleges'", EditText.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.et_master = Utils.findRequiredViewAsType(source, R.id.et_master, "field 'et_master'", EditText.class);
    target.et_teach_year = Utils.findRequiredViewAsType(source, R.id.et_teach_year, "field 'et_teach_year'", EditText.class);
    target.tv_teach_idea = Utils.findRequiredViewAsType(source, R.id.tv_teach_idea, "field 'tv_teach_idea'", TextView.class);
    target.ll_professional = Utils.findRequiredViewAsType(source, R.id.ll_professional, "field 'll_professional'", LinearLayout.class);
    target.ll_non_professional = Utils.findRequiredViewAsType(source, R.id.ll_non_professional, "field 'll_non_professional'", LinearLayout.class);
    // One local variable is reused for each clickable view; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    // The description names both the field and the method so that a lookup failure points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'onClick'");
    target.iv_add_video = Utils.castView(view, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
    viewAddVideo = view;
    // All listeners forward to the same target.onClick, so that method must tell the views apart
    // by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_del, "field 'iv_video_del' and method 'onClick'");
    target.iv_video_del = Utils.castView(view, R.id.iv_video_del, "field 'iv_video_del'", ImageView.class);
    viewVideoDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_professional, "field 'rb_professional' and method 'onClick'");
    target.rb_professional = Utils.castView(view, R.id.rb_professional, "field 'rb_professional'", AppCompatRadioButton.class);
    viewProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_non_professional, "field 'rb_non_professional' and method 'onClick'");
    target.rb_non_professional = Utils.castView(view, R.id.rb_non_professional, "field 'rb_non_professional'", AppCompatRadioButton.class);
    viewNonProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get only a click listener and no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autience, "method 'onClick'");
    viewAudience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_honor, "method 'onClick'");
    viewHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teach_idea, "method 'onClick'");
    viewTeachIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherJoin3Activity target = this.target;
    // A second call to unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so a later unbind hits the check above.
    this.target = null;

    target.tv_reason = null;
    target.tv_category = null;
    target.tv_audience = null;
    target.tv_honor = null;
    target.tv_optional = null;
    target.et_slogen = null;
    target.et_colleges = null;
    target.et_major = null;
    target.et_master = null;
    target.et_teach_year = null;
    target.tv_teach_idea = null;
    target.ll_professional = null;
    target.ll_non_professional = null;
    target.iv_add_video = null;
    target.iv_video_del = null;
    target.rb_professional = null;
    target.rb_non_professional = null;

    // Each anonymous listener holds the final target parameter, so clearing the listeners releases
    // the activity from these views.
    viewAddVideo.setOnClickListener(null);
    viewAddVideo = null;
    viewVideoDel.setOnClickListener(null);
    viewVideoDel = null;
    viewProfessional.setOnClickListener(null);
    viewProfessional = null;
    viewNonProfessional.setOnClickListener(null);
    viewNonProfessional = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewAudience.setOnClickListener(null);
    viewAudience = null;
    viewHonor.setOnClickListener(null);
    viewHonor = null;
    viewTeachIdea.setOnClickListener(null);
    viewTeachIdea = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
