/*
 * Finds the sign-up screen's input and label views in a root view, assigns them to the activity's
 * fields, and sends clicks from five views to the activity's onViewClicked, which switches on the
 * view id. A missing id or a wrong view type makes the constructor fail. The five clickable views
 * are also kept here so unbind can remove their listeners. unbind is one-shot and clears the
 * activity's fields, then the listeners, then calls the parent.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ArtActivtiySignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  private ArtActivtiySignUpActivity target;

  private View codeView;

  private View genderView;

  private View ageView;

  private View submitView;

  private View placeView;

  public ArtActivtiySignUpActivity_ViewBinding(ArtActivtiySignUpActivity target) {
    // Binds against the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArtActivtiySignUpActivity_ViewBinding(final ArtActivtiySignUpActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // tv_code is both a field, which the countdown uses to change its text and state, and a click
    // target, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = view;
    // Each listener debounces, so a double tap on the code or sign-up button that lands before the
    // listener re-enables reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_division = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tv_division'", TextView.class);
    target.tv_age_group = Utils.findRequiredViewAsType(source, R.id.tv_age_group, "field 'tv_age_group'", TextView.class);
    // The remaining four views are click targets only, and the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.frame_sex, "method 'onViewClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_age, "method 'onViewClicked'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_place, "method 'onViewClicked'");
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtActivtiySignUpActivity target = this.target;
    // Guards a repeated unbind before the listener views, which are already nulled, would be
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvCode = null;
    target.tv_place = null;
    target.tv_division = null;
    target.tv_age_group = null;

    // Removing each listener releases the reference that the anonymous listener holds to the
    // activity.
    codeView.setOnClickListener(null);
    codeView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    placeView.setOnClickListener(null);
    placeView = null;

    super.unbind();
  }
}
