/*
 * Butter Knife binder for LectureSignUpActivity. It extends the base activity binder, fills the
 * activity's view fields from source, and sends clicks on tv_school, btn_ok and ibtn_back to the
 * activity's single onClick. It keeps its own references to those three clickable views so unbind
 * can remove their listeners after clearing the fields. The parent's unbind runs last.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class LectureSignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LectureSignUpActivity target;

  /**
   * Held only so unbind can remove the listener on tv_school.
   */
  private View tvSchoolView;

  private View btnOkView;

  private View ibtnBackView;

  public LectureSignUpActivity_ViewBinding(LectureSignUpActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LectureSignUpActivity_ViewBinding(final LectureSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing; castView then checks that the view is a
    // TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tv_school' and method 'onClick'");
    target.tv_school = Utils.castView(view, R.id.tv_school, "field 'tv_school'", TextView.class);
    tvSchoolView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. The activity also makes its own doubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_speaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tv_speaker'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibtn_back has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LectureSignUpActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_detail = null;
    target.tv_title = null;
    target.tv_school = null;
    target.iv_bg = null;
    target.tv_speaker = null;
    target.tv_time = null;
    target.tv_address = null;
    target.btn_ok = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
