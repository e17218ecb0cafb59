/*
 * Connects OrganizationClassListActivity's recyclerView and swipeRefreshLayout fields to views in
 * its layout, and clears them again. The one-argument constructor uses the window's decor view as
 * the place to search. Both constructors pass the same target and source to the base binding,
 * which handles the base class's own fields. unbind works only once.
 */
package com.solvovio.client.module.organization;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class OrganizationClassListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrganizationClassListActivity target;

  @UiThread
  public OrganizationClassListActivity_ViewBinding(OrganizationClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationClassListActivity_ViewBinding(OrganizationClassListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup requires the id to exist with the given type, and the quoted field name is used
    // in the error if it does not.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationClassListActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
