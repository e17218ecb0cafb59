/*
 * Fills SingleClassActivity's tab, pager, footer and footer-button fields from a root view and
 * sends clicks on btn_footer and btn_right to its onClick. unbind clears those fields and
 * listeners again. The base binding is set up first and torn down last.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SingleClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingleClassActivity target;

  private View btnFooterView;

  private View btnRightView;

  @UiThread
  public SingleClassActivity_ViewBinding(SingleClassActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleClassActivity_ViewBinding(final SingleClassActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view is of the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    View view;
    // btn_footer is both a field and a click source, so it is found once, cast to Button, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
    target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
    btnFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_right has no field here; it is looked up only to attach the click handler and must exist
    // under the same root.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleClassActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_footer = null;
    target.btn_footer = null;

    // Listeners are removed so the views no longer hold the activity.
    btnFooterView.setOnClickListener(null);
    btnFooterView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    super.unbind();
  }
}
