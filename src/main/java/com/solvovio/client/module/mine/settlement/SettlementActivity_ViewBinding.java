/*
 * Connects SettlementActivity's views and click handlers, following ButterKnife's binding pattern.
 * The constructor looks up three required text views and assigns them to the activity's fields. It
 * then attaches debouncing click listeners to the button and the row, and both listeners forward
 * to onViewClicked. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.module.mine.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class SettlementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettlementActivity target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View btnImmediatelyView;

  private View rlViewView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window content.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description names the member in the error raised when the view is missing or has
    // the wrong type.
    target.tvReflect = Utils.findRequiredViewAsType(source, R.id.tvReflect, "field 'tvReflect'", TextView.class);
    target.tvWithReflect = Utils.findRequiredViewAsType(source, R.id.tvWithReflect, "field 'tvWithReflect'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tvSettlement, "field 'tvSettlement'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnImmediately, "method 'onViewClicked'");
    btnImmediatelyView = view;
    // The debouncing listener filters quick repeated taps, so a double tap is less likely to send
    // two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlView, "method 'onViewClicked'");
    rlViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReflect = null;
    target.tvWithReflect = null;
    target.tvSettlement = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    btnImmediatelyView.setOnClickListener(null);
    btnImmediatelyView = null;
    rlViewView.setOnClickListener(null);
    rlViewView = null;

    // Runs last, so the base class releases its own bindings after this class has released its
    // own.
    super.unbind();
  }
}
