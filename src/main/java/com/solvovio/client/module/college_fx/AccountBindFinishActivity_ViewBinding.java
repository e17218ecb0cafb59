/*
 * Connects AccountBindFinishActivity to its layout. The constructor finds vcv_code and iv_close
 * inside the source view and stores the code view on the activity. It routes iv_close clicks
 * through a debouncing listener to the activity's OnClick. unbind reverses this and may run only
 * once.
 */
package com.solvovio.client.module.college_fx;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.solvovio.client.view.VerificationCodeView;

public class AccountBindFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountBindFinishActivity target;

  private View viewIvClose;

  @UiThread
  public AccountBindFinishActivity_ViewBinding(AccountBindFinishActivity target) {
    // With no source given, the window's decor view is searched, so this must run after
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindFinishActivity_ViewBinding(AccountBindFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vcv_code = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcv_code'", VerificationCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    // Kept so unbind can detach the listener later.
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindFinishActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcv_code = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls into
    // it.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    super.unbind();
  }
}
