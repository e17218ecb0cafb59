/*
 * Links TheaterModuleFragmentNew's three view fields to views in an inflated layout and later
 * releases them. The constructor looks up each id under the source view, requiring it to exist and
 * have the expected class, and stores it in the fragment's field. unbind clears those fields and
 * must follow exactly one construction.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;

public class TheaterModuleFragmentNew_ViewBinding implements Unbinder {
  private TheaterModuleFragmentNew target;

  @UiThread
  public TheaterModuleFragmentNew_ViewBinding(TheaterModuleFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.rv_hot_theater = Utils.findRequiredViewAsType(source, R.id.rv_hot_theater, "field 'rv_hot_theater'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheaterModuleFragmentNew target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any repeat call hits the
    // check above.
    this.target = null;

    target.rv_hot_theater = null;
    target.srl_refresh = null;
    target.banner = null;
  }
}
