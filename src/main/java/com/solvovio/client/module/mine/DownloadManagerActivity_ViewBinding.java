/*
 * Looks up the activity's tab bar and pager by id and assigns them to its fields, and fails at
 * bind time if either is missing. The one-argument constructor searches the window's decor view.
 * unbind clears both fields and the superclass bindings.
 */
package com.solvovio.client.module.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class DownloadManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadManagerActivity target;

  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_download = Utils.findRequiredViewAsType(source, R.id.tab_download, "field 'tab_download'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DownloadManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before clearing fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tab_download = null;
    target.viewpager = null;

    super.unbind();
  }
}
