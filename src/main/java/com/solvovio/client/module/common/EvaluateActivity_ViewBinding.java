/*
 * Connects EvaluateActivity's view fields to views found by id and routes taps on the submit
 * button to the activity's onClick. The constructor fills nine fields and installs one listener,
 * and unbind reverses both, so unbind must come after construction and only once. After unbind,
 * the activity's bound fields read null. A lookup throws when an id is missing from the source
 * tree, and the quoted text names the field in that error.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class EvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Needed so unbind can null the activity's fields; setting it to null in unbind also marks the
   * binding as already cleared.
   */
  private EvaluateActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View viewBtnSubmit;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", LinearLayout.class);
    target.tvClass1 = Utils.findRequiredViewAsType(source, R.id.tv_class_1, "field 'tvClass1'", TextView.class);
    target.tvClass2 = Utils.findRequiredViewAsType(source, R.id.tv_class_2, "field 'tvClass2'", TextView.class);
    target.rootClass = Utils.findRequiredViewAsType(source, R.id.root_class, "field 'rootClass'", LinearLayout.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    // Looked up as a plain View because only its click is used, never a typed field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener collapses taps that come in quick succession, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here instead of touching an activity whose references are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbStar = null;
    target.etMsg = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.rootTitle = null;
    target.tvClass1 = null;
    target.tvClass2 = null;
    target.rootClass = null;
    target.ll_start = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
