/*
 * Binds BankActivity's RecyclerView and SwipeToLoadLayout from the source view, which defaults to
 * the window's decor view, and passes the rest to the base binding. No click handlers are
 * attached; unbind nulls both fields, throws if run twice, and then lets the base binding release
 * its own views.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class BankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankActivity target;

  @UiThread
  public BankActivity_ViewBinding( BankActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding( BankActivity target,  View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
