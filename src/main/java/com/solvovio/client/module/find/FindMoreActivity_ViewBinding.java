/*
 * Wires FindMoreActivity's tab layout and pager fields to views, after the base binding has
 * handled the inherited fields. The one-argument constructor looks the views up in the window's
 * decor view. unbind clears this class's fields, then the base ones, and throws if called a second
 * time.
 */
package com.solvovio.client.module.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class FindMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindMoreActivity target;

  @UiThread
  public FindMoreActivity_ViewBinding(FindMoreActivity target) {
    // Uses the whole window's decor view as the root for the required-view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
    // The superclass binds BaseActivity's fields before this class binds its own two.
    super(target, source);

    this.target = target;

    target.tb_find = Utils.findRequiredViewAsType(source, R.id.tb_find, "field 'tb_find'", TabLayout.class);
    target.vp_find = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vp_find'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_find = null;
    target.vp_find = null;

    // Runs after this class's fields are cleared, so teardown mirrors the construction order in
    // reverse.
    super.unbind();
  }
}
