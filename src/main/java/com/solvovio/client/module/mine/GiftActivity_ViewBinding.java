/*
 * Binds the gift screen's five views after the base activity binding has run, and on unbind clears
 * them before handing back to the base. Each lookup throws if its id is missing or the view is of
 * the wrong class.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class GiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    // When no view is given, lookups run against the window's decor view, so ids anywhere in the
    // activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.rl_gift = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rl_gift'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    target.tv_show_text = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tv_show_text'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    // A repeated unbind fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head = null;
    target.rl_gift = null;
    target.swipeToLoadLayout = null;
    target.rootEmpty = null;
    target.tv_show_text = null;

    // The base class fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
