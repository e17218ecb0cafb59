/*
 * Wires the back and go buttons of PracticeFinishActivity to its single onClick and detaches them
 * on unbind. Each listener is a DebouncingOnClickListener that passes the clicked view through, so
 * onClick can branch on its id. The two views are kept in fields only so that unbind can remove
 * their listeners.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PracticeFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PracticeFinishActivity target;

  private View viewGo;

  private View viewBack;

  public PracticeFinishActivity_ViewBinding(PracticeFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeFinishActivity_ViewBinding(final PracticeFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_back is missing from the layout. The description names the onClick method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onClick'");
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops both buttons from calling onClick on an activity whose bindings
    // are cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGo.setOnClickListener(null);
    viewGo = null;

    super.unbind();
  }
}
