/*
 * Connects SignUpListActivity's refresh layout, list and two total labels to its fields and clears
 * them again in unbind. No click listeners are bound here.
 */
package com.solvovio.client.module.teacher.lesson;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class SignUpListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpListActivity target;

  public SignUpListActivity_ViewBinding(SignUpListActivity target) {
    // Searches the window's decor view, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpListActivity_ViewBinding(SignUpListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpListActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_quantity = null;
    target.tv_money = null;

    super.unbind();
  }
}
