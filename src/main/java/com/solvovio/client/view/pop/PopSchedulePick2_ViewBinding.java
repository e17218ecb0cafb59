/*
 * Binds a PopSchedulePick2's header views, confirm label and lesson list from its inflated layout,
 * and routes clicks on confirm, the root layout and cancel to the target's onClick. The three
 * clickable views are held in fields so unbind can remove their listeners. unbind then nulls the
 * target's fields and rejects a second call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSchedulePick2_ViewBinding implements Unbinder {
  private PopSchedulePick2 target;

  /**
   * The clickable views are kept only so unbind can reach them again.
   */
  private View tvConfirmView;

  private View rlRootView;

  private View tvCancelView;

  public PopSchedulePick2_ViewBinding(final PopSchedulePick2 target, View source) {
    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    // tv_confirm is both a bound field and a click source, so it is found once, cast into the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // ButterKnife's DebouncingOnClickListener forwards to onClick through doClick. The 800 ms
    // check in onClick is a separate guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_schedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rv_schedule'", RecyclerView.class);
    // rl_root and tv_cancel are click-only. They get no target field, just the same forwarding to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopSchedulePick2 target = this.target;
    // A null target shows the bindings were already released, so the call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_class_num = null;
    target.tv_confirm = null;
    target.rv_schedule = null;

    // Listeners are removed from the kept views so they no longer call back into the popup after
    // unbind.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
