/*
 * Binds the view fields of TeacherJoin2Activity from a layout root and sends clicks on seven views
 * to the activity's single onClick, then undoes all of it in unbind. The constructor looks up each
 * id under source, casts it to the expected widget type and assigns the activity field. It also
 * keeps each clickable view in a private field so unbind can detach its listener. Base-class views
 * are bound first and released last. unbind works only once, because it clears target before
 * anything else.
 */
package com.solvovio.client.module.join;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TeacherJoin2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private TeacherJoin2Activity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still remove their
   * listeners after the activity fields are nulled.
   */
  private View etName;

  private View btnCode;

  private View llIdcardPositive;

  private View ivIdcardPositive;

  private View llIdcardNegative;

  private View ivIdcardNegative;

  private View btnSubmit;

  @UiThread
  public TeacherJoin2Activity_ViewBinding(TeacherJoin2Activity target) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherJoin2Activity_ViewBinding(final TeacherJoin2Activity target, View source) {
    // Base bindings come first, so the base class's views are already set when the fields below
    // are filled.
    super(target, source);

    this.target = target;

    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing; the description string only serves that
    // error message.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'onClick'");
    target.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    etName = view;
    // ButterKnife's debouncing listener ignores clicks that follow another too quickly, then
    // forwards the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard_positive, "field 'll_idcard_positive' and method 'onClick'");
    target.ll_idcard_positive = Utils.castView(view, R.id.ll_idcard_positive, "field 'll_idcard_positive'", LinearLayout.class);
    llIdcardPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_positive, "field 'iv_idcard_positive' and method 'onClick'");
    target.iv_idcard_positive = Utils.castView(view, R.id.iv_idcard_positive, "field 'iv_idcard_positive'", ImageView.class);
    ivIdcardPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard_negative, "field 'll_idcard_negative' and method 'onClick'");
    target.ll_idcard_negative = Utils.castView(view, R.id.ll_idcard_negative, "field 'll_idcard_negative'", LinearLayout.class);
    llIdcardNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_code gets a field but no click listener.
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_negative, "field 'iv_idcard_negative' and method 'onClick'");
    target.iv_idcard_negative = Utils.castView(view, R.id.iv_idcard_negative, "field 'iv_idcard_negative'", ImageView.class);
    ivIdcardNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_submit has no field on the activity, so this private reference is the only one kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherJoin2Activity target = this.target;
    // A second call throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the layout.
    target.tv_reason = null;
    target.et_name = null;
    target.et_id_card = null;
    target.et_mobile = null;
    target.et_code = null;
    target.btn_code = null;
    target.ll_idcard_positive = null;
    target.iv_idcard_positive = null;
    target.ll_idcard_negative = null;
    target.ll_code = null;
    target.iv_idcard_negative = null;

    // Clearing each listener detaches the anonymous classes that capture the activity.
    etName.setOnClickListener(null);
    etName = null;
    btnCode.setOnClickListener(null);
    btnCode = null;
    llIdcardPositive.setOnClickListener(null);
    llIdcardPositive = null;
    ivIdcardPositive.setOnClickListener(null);
    ivIdcardPositive = null;
    llIdcardNegative.setOnClickListener(null);
    llIdcardNegative = null;
    ivIdcardNegative.setOnClickListener(null);
    ivIdcardNegative = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
