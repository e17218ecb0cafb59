package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding for PaintingSignUpActivity. The constructor finds each required view by id
 * and stores it in the activity's fields. Six views get debounced click listeners that forward to
 * onViewClicked, and tv_code is both a field and a click target, so it is looked up only once.
 * unbind clears those fields, detaches the listeners and drops its own references. It may run only
 * once, because a second call finds target null and throws.
 */
public class PaintingSignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaintingSignUpActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. The frame views have
   * no field in the activity.
   */
  private View tvCodeView;

  private View frameSexView;

  private View frameAgeView;

  private View btnSignUpView;

  private View framePlaceView;

  private View flDivisionView;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * inflated layout.
   */
  public PaintingSignUpActivity_ViewBinding(PaintingSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaintingSignUpActivity_ViewBinding(final PaintingSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // The description string names both the field and the method, so a missing or wrongly typed
    // view produces an error message that identifies the binding that failed.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_division = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tv_division'", TextView.class);
    target.tv_age_group = Utils.findRequiredViewAsType(source, R.id.tv_age_group, "field 'tv_age_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_sex, "method 'onViewClicked'");
    frameSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_age, "method 'onViewClicked'");
    frameAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_place, "method 'onViewClicked'");
    framePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_division, "method 'onViewClicked'");
    flDivisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    PaintingSignUpActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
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

    // Removing the listeners breaks the view-to-activity reference held by each anonymous
    // listener. This must happen before the local references are dropped.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    frameSexView.setOnClickListener(null);
    frameSexView = null;
    frameAgeView.setOnClickListener(null);
    frameAgeView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    framePlaceView.setOnClickListener(null);
    framePlaceView = null;
    flDivisionView.setOnClickListener(null);
    flDivisionView = null;

    super.unbind();
  }
}
