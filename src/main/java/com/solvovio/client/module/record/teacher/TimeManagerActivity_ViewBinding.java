/*
 * Connects TimeManagerActivity to its layout: the pager and the slot grid are assigned to the
 * activity's fields, and the left and right buttons are routed to its onClick. The one-argument
 * constructor searches the window's decor view. The base binding is set up first, and unbind
 * clears this class's fields and listeners before handing over to the base class.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TimeManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeManagerActivity target;

  private View btnRightView;

  private View btnLeftView;

  @UiThread
  public TimeManagerActivity_ViewBinding(TimeManagerActivity target) {
    // Searching from the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeManagerActivity_ViewBinding(final TimeManagerActivity target, View source) {
    // The base binding runs first, so any fields it binds are already set when this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The buttons are not stored on the activity; the binding keeps them only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeManagerActivity target = this.target;
    // A second unbind throws here. The base class is unbound last, after this class has cleared
    // its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.recyclerView = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    super.unbind();
  }
}
