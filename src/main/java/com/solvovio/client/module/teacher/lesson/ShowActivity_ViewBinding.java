/*
 * Looks up ShowActivity's tab layout, view pager, footer container and footer button in a root
 * view and stores them in the activity's fields. The one-argument constructor uses the window's
 * decor view as that root. Clicks on the footer button and on the right-hand button both go to the
 * activity's single onClick through debounced listeners. unbind clears the fields, detaches both
 * listeners and then runs the base unbind; it may run only once.
 */
package com.solvovio.client.module.teacher.lesson;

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

public class ShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowActivity target;

  /**
   * Kept only so unbind can detach the footer listener.
   */
  private View viewBtnFooter;

  /**
   * The activity has no field for btn_right, so this reference is the only way unbind can reach it
   * to detach the listener.
   */
  private View viewBtnRight;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
    target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
    viewBtnFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_right is looked up only for its click, so no cast or target field is needed.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_footer = null;
    target.btn_footer = null;

    viewBtnFooter.setOnClickListener(null);
    viewBtnFooter = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    // The base bindings are released after this class has cleared its own.
    super.unbind();
  }
}
