/*
 * Binds RestPassActivity's six view fields by id under a root view and routes clicks on the
 * send-code and reset buttons to its onClick through DebouncingOnClickListener. unbind clears the
 * fields and listeners, and it may run only once.
 */
package com.solvovio.client.module.login;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RestPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses this null to detect a repeated unbind call.
   */
  private RestPassActivity target;

  private View btnSendNumView;

  private View btnRestView;

  @UiThread
  public RestPassActivity_ViewBinding(RestPassActivity target) {
    // Without an explicit root, the lookup runs under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPassActivity_ViewBinding(final RestPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // findRequiredView throws if btn_send_num is absent, and castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_send_num, "field 'btnSendNum' and method 'onClick'");
    target.btnSendNum = Utils.castView(view, R.id.btn_send_num, "field 'btnSendNum'", TextView.class);
    btnSendNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // etPasswordRe is bound but gets no listener here. Its editor action is set by the activity
    // itself.
    target.etPasswordRe = Utils.findRequiredViewAsType(source, R.id.et_password_re, "field 'etPasswordRe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rest, "field 'btnRest' and method 'onClick'");
    target.btnRest = Utils.castView(view, R.id.btn_rest, "field 'btnRest'", Button.class);
    btnRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RestPassActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNum = null;
    target.btnSendNum = null;
    target.etPassword = null;
    target.etPasswordRe = null;
    target.btnRest = null;

    // The listeners are detached through the kept view references, since the activity's fields
    // were nulled just above.
    btnSendNumView.setOnClickListener(null);
    btnSendNumView = null;
    btnRestView.setOnClickListener(null);
    btnRestView = null;

    super.unbind();
  }
}
