/*
 * Butter Knife binding for InputCodeActivity. It looks up each annotated view, assigns it to the
 * activity's fields, and routes taps on the send-code, next and confirm views into the single
 * onClick. unbind undoes all of this and may run only once.
 */
package com.solvovio.client.module.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputCodeActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tvSendCodeView;

  private View btnNextView;

  private View btnConfirmView;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at once, naming the quoted field, when the layout lacks the id or holds another view
    // type.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_send_code is both a field and a click target, so it is looked up once, then cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener drops taps that come too close together, so a quick double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_re = Utils.findRequiredViewAsType(source, R.id.et_password_re, "field 'et_password_re'", EditText.class);
    // btn_next and btn_confirm have no field; only their listeners are set, and the views are kept
    // for removal.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind call hits the guard above.
    this.target = null;

    target.tv_tips = null;
    target.ll_code = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.ll_password = null;
    target.et_password = null;
    target.et_password_re = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base binding clears its own part last.
    super.unbind();
  }
}
