/*
 * Connects a PopInputPass to its inflated keypad. The six display cells are looked up and stored
 * in the target as TextViews. The back, forget, delete and ten digit views are each given a
 * debouncing listener that forwards to the target's single onClick. The clickable views are kept
 * here only so that unbind can detach them. unbind clears the target first, so it works once and
 * throws on any later call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class PopInputPass_ViewBinding implements Unbinder {
  private PopInputPass target;

  /**
   * Each of these view fields exists so that unbind can remove the click listener attached by the
   * constructor.
   */
  private View ivBackView;

  private View tvForgetView;

  private View ivDelView;

  private View tvNum0View;

  private View tvNum1View;

  private View tvNum2View;

  private View tvNum3View;

  private View tvNum4View;

  private View tvNum5View;

  private View tvNum6View;

  private View tvNum7View;

  private View tvNum8View;

  private View tvNum9View;

  public PopInputPass_ViewBinding(final PopInputPass target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view is not a TextView, so a layout
    // change surfaces here rather than later in the keypad logic.
    target.tv_pass_1 = Utils.findRequiredViewAsType(source, R.id.tv_pass_1, "field 'tv_pass_1'", TextView.class);
    target.tv_pass_2 = Utils.findRequiredViewAsType(source, R.id.tv_pass_2, "field 'tv_pass_2'", TextView.class);
    target.tv_pass_3 = Utils.findRequiredViewAsType(source, R.id.tv_pass_3, "field 'tv_pass_3'", TextView.class);
    target.tv_pass_4 = Utils.findRequiredViewAsType(source, R.id.tv_pass_4, "field 'tv_pass_4'", TextView.class);
    target.tv_pass_5 = Utils.findRequiredViewAsType(source, R.id.tv_pass_5, "field 'tv_pass_5'", TextView.class);
    target.tv_pass_6 = Utils.findRequiredViewAsType(source, R.id.tv_pass_6, "field 'tv_pass_6'", TextView.class);
    // From here each clickable view follows the same three steps: look it up, keep it for unbind,
    // and forward its clicks to onClick, which tells views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // fast double tap cannot enter two digits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The forget view, like the other clickable views, is not stored in the target; only its click
    // is bound.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete view uses the same onClick; the target clears the last filled cell for this id.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Digit views are bound in order 0 to 9; each must exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_num_0, "method 'onClick'");
    tvNum0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_1, "method 'onClick'");
    tvNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_2, "method 'onClick'");
    tvNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_3, "method 'onClick'");
    tvNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_4, "method 'onClick'");
    tvNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_5, "method 'onClick'");
    tvNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_6, "method 'onClick'");
    tvNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_7, "method 'onClick'");
    tvNum7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_8, "method 'onClick'");
    tvNum8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // After this, all thirteen ids listed in the target's click annotation have a listener.
    view = Utils.findRequiredView(source, R.id.tv_num_9, "method 'onClick'");
    tvNum9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopInputPass target = this.target;
    // The target is nulled just below, so a repeated unbind reaches this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the cells drops the target's references to the inflated views; the keypad methods
    // must not run after this point.
    target.tv_pass_1 = null;
    target.tv_pass_2 = null;
    target.tv_pass_3 = null;
    target.tv_pass_4 = null;
    target.tv_pass_5 = null;
    target.tv_pass_6 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound popup.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvNum0View.setOnClickListener(null);
    tvNum0View = null;
    tvNum1View.setOnClickListener(null);
    tvNum1View = null;
    tvNum2View.setOnClickListener(null);
    tvNum2View = null;
    tvNum3View.setOnClickListener(null);
    tvNum3View = null;
    tvNum4View.setOnClickListener(null);
    tvNum4View = null;
    tvNum5View.setOnClickListener(null);
    tvNum5View = null;
    tvNum6View.setOnClickListener(null);
    tvNum6View = null;
    tvNum7View.setOnClickListener(null);
    tvNum7View = null;
    tvNum8View.setOnClickListener(null);
    tvNum8View = null;
    tvNum9View.setOnClickListener(null);
    tvNum9View = null;
  }
}
