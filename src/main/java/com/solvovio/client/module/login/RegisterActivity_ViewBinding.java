/*
 * Binds RegisterActivity's view fields to views looked up by id under a root view, and sends
 * clicks on five views to the activity's single onClick through ButterKnife's
 * DebouncingOnClickListener. The constructor does the lookups and listener wiring, and unbind
 * undoes both, so each binding instance is meant to be unbound at most once.
 */
package com.solvovio.client.module.login;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses this null to detect a second unbind call.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners even after the
   * activity's fields are cleared.
   */
  private View btnSendNumView;

  private View btnShowPassView;

  private View btnReadView;

  private View btnRegisterView;

  private View btnPageView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding handles the BaseActivity fields before this class fills in the register
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_num, "field 'btnSendNum' and method 'onClick'");
    target.btnSendNum = Utils.castView(view, R.id.btn_send_num, "field 'btnSendNum'", TextView.class);
    btnSendNumView = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_pass, "field 'btnShowPass' and method 'onClick'");
    target.btnShowPass = Utils.castView(view, R.id.btn_show_pass, "field 'btnShowPass'", ImageView.class);
    btnShowPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onClick'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", ImageView.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    // btn_page has no field on the activity, only the click handler, so btnPageView is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_page, "method 'onClick'");
    btnPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNum = null;
    target.btnSendNum = null;
    target.etPassword = null;
    target.btnShowPass = null;
    target.btnRead = null;
    target.btnRegister = null;
    target.contentView = null;

    // Removing the listeners stops the views from still reaching the activity through the
    // anonymous classes.
    btnSendNumView.setOnClickListener(null);
    btnSendNumView = null;
    btnShowPassView.setOnClickListener(null);
    btnShowPassView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnPageView.setOnClickListener(null);
    btnPageView = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
