/*
 * Butter Knife binding that fills the activity's RecyclerView and SwipeRefreshLayout fields from
 * the view tree and clears them on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Both fail if either id is missing
 * or has the wrong type.
 */
package com.solvovio.client.module.organization;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class OrganizationListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrganizationListActivity target;

  public OrganizationListActivity_ViewBinding(OrganizationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationListActivity_ViewBinding(OrganizationListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationListActivity target = this.target;
    // unbind may run only once, because target is nulled on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
