/*
 * Connects ContractEditActivity's fields to its layout views and routes the save button's clicks
 * to its onClick. It extends the base activity binding, so the base class's views are bound and
 * cleared along with these. The one-argument constructor searches the window's decor view. unbind
 * clears this class's fields and the click listener first, then calls the base unbind.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ContractEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContractEditActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.btn_save has been nulled.
   */
  private View view_btn_save;

  public ContractEditActivity_ViewBinding(ContractEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractEditActivity_ViewBinding(final ContractEditActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.cb_default = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cb_default'", CheckBox.class);
    // Found first as a plain View, so the same reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractEditActivity target = this.target;
    // Nulling target right after this check makes any second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_mobile = null;
    target.et_address = null;
    target.cb_default = null;
    target.btn_save = null;

    view_btn_save.setOnClickListener(null);
    view_btn_save = null;

    super.unbind();
  }
}
