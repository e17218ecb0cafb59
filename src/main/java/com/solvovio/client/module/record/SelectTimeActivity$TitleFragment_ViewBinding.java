/*
 * Wires the five day TextViews of a TitleFragment to its fields and its click handler, then tears
 * that wiring down again. The constructor looks up each id in the inflated source view, stores the
 * view into the fragment, and keeps its own reference so unbind can later detach the listener.
 * Every click goes to the one target.onClick, which tells the days apart by the view passed in.
 * unbind may run only after the constructor, and only once.
 */
package com.solvovio.client.module.record;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class SelectTimeActivity$TitleFragment_ViewBinding implements Unbinder {
  private SelectTimeActivity.TitleFragment target;

  private View view1View;

  private View view2View;

  private View view3View;

  private View view4View;

  private View view5View;

  @UiThread
  public SelectTimeActivity$TitleFragment_ViewBinding(final SelectTimeActivity.TitleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // layout without textView1 fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.textView1, "field 'textView1' and method 'onClick'");
    target.textView1 = Utils.castView(view, R.id.textView1, "field 'textView1'", TextView.class);
    view1View = view;
    // The debouncing listener drops a second click delivered in the same frame, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'onClick'");
    target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
    view2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView3, "field 'textView3' and method 'onClick'");
    target.textView3 = Utils.castView(view, R.id.textView3, "field 'textView3'", TextView.class);
    view3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4, "field 'textView4' and method 'onClick'");
    target.textView4 = Utils.castView(view, R.id.textView4, "field 'textView4'", TextView.class);
    view4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView5, "field 'textView5' and method 'onClick'");
    target.textView5 = Utils.castView(view, R.id.textView5, "field 'textView5'", TextView.class);
    view5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeActivity.TitleFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;

    // Listeners are removed through the kept references because the fragment's fields were nulled
    // just above and can no longer reach the views.
    view1View.setOnClickListener(null);
    view1View = null;
    view2View.setOnClickListener(null);
    view2View = null;
    view3View.setOnClickListener(null);
    view3View = null;
    view4View.setOnClickListener(null);
    view4View = null;
    view5View.setOnClickListener(null);
    view5View = null;
  }
}
