/*
 * Butter Knife binding for ManageContractActivity. It stores the RecyclerView on the activity and
 * sends btn_add clicks to target.onClick through a debouncing listener. unbind clears both.
 */
package com.solvovio.client.module.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ManageContractActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageContractActivity target;

  private View btnAddView;

  public ManageContractActivity_ViewBinding(ManageContractActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ManageContractActivity_ViewBinding(final ManageContractActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageContractActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops the add button from keeping a reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
