/*
 * Wires the five day labels of a TitleFragment page to the fragment's fields and its onClick
 * handler, and later undoes that wiring. The constructor looks up each label, assigns it to the
 * matching fragment field and attaches a debouncing click listener that forwards to onClick. It
 * also keeps its own reference to each view, so unbind can detach the listeners after the
 * fragment's fields are cleared.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TimeManagerActivity$TitleFragment_ViewBinding implements Unbinder {
  private TimeManagerActivity.TitleFragment target;

  private View textView1View;

  private View textView2View;

  private View textView3View;

  private View textView4View;

  private View textView5View;

  /**
   * Each lookup throws if the layout lacks the id, so a page layout without all five labels
   * (textView1 to textView5) fails here rather than with a later null field.
   * DebouncingOnClickListener filters a rapid repeat click before it reaches onClick.
   */
  @UiThread
  public TimeManagerActivity$TitleFragment_ViewBinding(final TimeManagerActivity.TitleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView1, "field 'textView1' and method 'onClick'");
    target.textView1 = Utils.castView(view, R.id.textView1, "field 'textView1'", TextView.class);
    textView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'onClick'");
    target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView3, "field 'textView3' and method 'onClick'");
    target.textView3 = Utils.castView(view, R.id.textView3, "field 'textView3'", TextView.class);
    textView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4, "field 'textView4' and method 'onClick'");
    target.textView4 = Utils.castView(view, R.id.textView4, "field 'textView4'", TextView.class);
    textView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView5, "field 'textView5' and method 'onClick'");
    target.textView5 = Utils.castView(view, R.id.textView5, "field 'textView5'", TextView.class);
    textView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding and on the same thread as the constructor; it clears
   * the fragment's view fields first and then the listeners held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeManagerActivity.TitleFragment target = this.target;
    // A null target marks an earlier unbind, so a second call fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;

    // The listeners are removed through the views kept by this binding, because the fragment's own
    // fields were already set to null above.
    textView1View.setOnClickListener(null);
    textView1View = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
    textView3View.setOnClickListener(null);
    textView3View = null;
    textView4View.setOnClickListener(null);
    textView4View = null;
    textView5View.setOnClickListener(null);
    textView5View = null;
  }
}
