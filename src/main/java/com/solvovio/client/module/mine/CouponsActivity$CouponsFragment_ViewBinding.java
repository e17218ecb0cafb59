/*
 * Connects a coupon list fragment to its inflated layout. The constructor looks up the list, the
 * swipe container and the empty-state views and writes them into the fragment's fields. Unbind
 * nulls those fields and the held fragment. ButterKnife.bind in the fragment's onCreateView must
 * complete before setupSwipeLayout reads these fields.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class CouponsActivity$CouponsFragment_ViewBinding implements Unbinder {
  private CouponsActivity.CouponsFragment fragment;

  @UiThread
  public CouponsActivity$CouponsFragment_ViewBinding(CouponsActivity.CouponsFragment fragment, View source) {
    this.fragment = fragment;

    // A missing or wrongly typed view throws at this point, and the message names the field that
    // failed.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    fragment.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
    fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity.CouponsFragment fragment = this.fragment;
    // Guards against a second unbind, since the fragment reference is cleared just below.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.swipeToLoadLayout = null;
    fragment.rootEmpty = null;
    fragment.tvEmpty = null;
  }
}
