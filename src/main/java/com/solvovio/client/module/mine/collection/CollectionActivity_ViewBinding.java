/*
 * Fills CollectionActivity's tab and pager fields from the inflated layout after the base binding
 * runs, and sets them to null again on unbind.
 */
package com.solvovio.client.module.mine.collection;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Without an explicit root, views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not of the requested type, so the layout must hold
    // both views.
    target.tab_collection = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'tab_collection'", TabLayout.class);
    target.vp_collection = Utils.findRequiredViewAsType(source, R.id.vp_collection, "field 'vp_collection'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_collection = null;
    target.vp_collection = null;

    super.unbind();
  }
}
