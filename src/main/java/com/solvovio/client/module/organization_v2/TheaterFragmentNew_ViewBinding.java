/*
 * Binds TheaterFragmentNew's tab and pager fields to views in its inflated layout, failing at bind
 * time if either id is missing or mistyped. unbind nulls both fields so the fragment stops holding
 * the destroyed view, and throws if called a second time.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TheaterFragmentNew_ViewBinding implements Unbinder {
  private TheaterFragmentNew target;

  @UiThread
  public TheaterFragmentNew_ViewBinding(TheaterFragmentNew target, View source) {
    this.target = target;

    target.tb_theater = Utils.findRequiredViewAsType(source, R.id.tb_theater, "field 'tb_theater'", TabLayout.class);
    target.vp_theater = Utils.findRequiredViewAsType(source, R.id.vp_theater, "field 'vp_theater'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheaterFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_theater = null;
    target.vp_theater = null;
  }
}
