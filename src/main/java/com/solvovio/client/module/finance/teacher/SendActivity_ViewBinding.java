/*
 * Fills SendActivity's view fields from its layout and sends clicks on the courier field and the
 * send button to the activity's onClick. unbind clears those fields and listeners once and throws
 * if called again.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.zcw.togglebutton.ToggleButton;

public class SendActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private SendActivity target;

  /**
   * Kept so unbind can detach the click listeners after nulling the target's fields.
   */
  private View tvLevelView;
  private View btnSendView;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", ToggleButton.class);
    // The required lookup throws with the field and method names if tv_level is absent, instead of
    // leaving tvLevel null.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    // Clicks pass through a debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootInfo = Utils.findRequiredViewAsType(source, R.id.root_info, "field 'rootInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPhone = null;
    target.tvLevel = null;
    target.etNum = null;
    target.btnSend = null;
    target.rootInfo = null;

    // Removing the listeners drops the views' references to the target.
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
