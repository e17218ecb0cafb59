/*
 * Butter Knife binding for PayFinishActivity. The constructor stores the icon, the title and both
 * buttons on the activity, and sends clicks from the two buttons to target.onClick. unbind clears
 * the fields and the listeners.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PayFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayFinishActivity target;

  private View btnGoView;

  private View btnBackView;

  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each button is looked up once and used both as a field and as a click source. castView
    // checks that it really is a Button and reports the field name in the error if it is not.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayFinishActivity target = this.target;
    // unbind can run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.btnGo = null;
    target.btnBack = null;

    // The listeners are removed so the buttons no longer hold the activity after unbinding.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    super.unbind();
  }
}
