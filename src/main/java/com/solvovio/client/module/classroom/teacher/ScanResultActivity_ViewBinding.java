/*
 * Binds the scan result screen's order number, status and submit button to their fields and routes
 * submit taps to onClick through a debouncing listener. The button is kept so unbind can remove
 * its listener. A missing view fails its lookup, and a second unbind throws.
 */
package com.solvovio.client.module.classroom.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ScanResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanResultActivity target;

  private View view_btn_submit;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_num = null;
    target.tv_status = null;
    target.btn_submit = null;

    // Detaches the tap listener so the button no longer calls into the screen.
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;

    super.unbind();
  }
}
