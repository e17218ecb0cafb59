/*
 * Binds the title TextView and the password grid of SetBankPswActivity to its fields after the
 * base class binding has run, and clears them again on unbind.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetBankPswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetBankPswActivity target;

  @UiThread
  public SetBankPswActivity_ViewBinding(SetBankPswActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBankPswActivity_ViewBinding(SetBankPswActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
  }

  @Override
  public void unbind() {
    SetBankPswActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.pswView = null;

    super.unbind();
  }
}
